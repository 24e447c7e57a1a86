package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * code travels as one string under the key "code".
 */
class VenomCodeToTVCDto(
    @JsonName("code")
    val code: String
)
