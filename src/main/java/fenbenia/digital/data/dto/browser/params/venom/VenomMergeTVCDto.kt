package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * Both code and data are required strings; neither is checked for emptiness here.
 */
class VenomMergeTVCDto(
    @u06("code")
    val code: String,
    @u06("data")
    val data: String,
)
