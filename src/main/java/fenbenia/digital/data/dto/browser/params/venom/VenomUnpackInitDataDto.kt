package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * Both abi and data are required strings, passed on without any validation here.
 */
class VenomUnpackInitDataDto(
    @u06("abi")
    val abi: String,
    @u06("data")
    val data: String,
)
