package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * Holds only the code string; nothing here rejects an empty value.
 */
class VenomGetCodeSaltDto(
    @u06("code")
    val code: String,
)
