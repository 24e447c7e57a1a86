package fenbenia.digital.data.dto.browser.results

import com.walletconnect.u06

/**
 * accounts may be an empty list; chainId and networkVersion are strings, not numbers.
 */
class GetStateResultDto(
    @u06("accounts") val accounts: List<String>,
    @u06("chainId") val chainId: String,
    @u06("networkVersion") val networkVersion: String
)
