package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06
import fenbenia.digital.data.dto.browser.results.venom.FullContractState

/**
 * cachedState may be null, while allowPartial is required and has no default.
 */
class VenomGetContractFieldsDto(
    @u06("address")
    val address: String,
    @u06("abi")
    val abi: String,
    @u06("cachedState")
    val cachedState: FullContractState?,
    @u06("allowPartial")
    val allowPartial: Boolean,
)
