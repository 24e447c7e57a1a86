package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * Sends one boc string, the same shape as VenomExtractPublicKeyDto.
 */
class VenomGetBockHashDto(
    @JsonName("boc")
    val boc: String
)
