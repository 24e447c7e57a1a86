package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * Only the address is sent, with no cached state alongside it.
 */
class VenomFullContractStateDto(
    @JsonName("address")
    val address: String
)
