package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * publicKey and data are plain strings; neither format nor emptiness is checked here.
 */
class VenomSignDataDto(
    @u06("publicKey")
    val publicKey: String,
    @u06("data")
    val data: String,
)
