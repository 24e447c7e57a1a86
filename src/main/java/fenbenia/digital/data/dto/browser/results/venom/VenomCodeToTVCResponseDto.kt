package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * Both tvc and hash are required, non-null strings.
 */
class VenomCodeToTVCResponseDto(
    @u06("tvc") val tvc: String,
    @u06("hash") val hash: String
)
