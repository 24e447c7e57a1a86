package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * Carries only the tvc string; this type has no validation method.
 */
class VenomSplitTVCDto(
    @u06("tvc")
    val tvc: String,
)
