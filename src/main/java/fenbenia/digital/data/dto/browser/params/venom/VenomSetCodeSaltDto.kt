package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * Both code and salt are required strings; no emptiness or format check happens here.
 */
class VenomSetCodeSaltDto(
    @u06("code")
    val code: String,
    @u06("salt")
    val salt: String,
)
