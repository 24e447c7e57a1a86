package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * Single-field request, and the wire key "boc" matches the property.
 */
class VenomExtractPublicKeyDto(
    @JsonName("boc")
    val boc: String
)
