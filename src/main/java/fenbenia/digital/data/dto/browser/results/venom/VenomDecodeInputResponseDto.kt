package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * input values are typed Any, so each one must be cast by the reader.
 */
class VenomDecodeInputResponseDto(
    @u06("method") val method: String,
    @u06("input") val input: Map<String, Any>
)
