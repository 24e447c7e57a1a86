package fenbenia.digital.data.dto.browser.results

import com.walletconnect.u06

/**
 * type defaults to "restrictReturnedAccounts"; value is a non-null list of strings.
 */
class CaveatDto(
    @u06("value") val value: List<String>,
    @u06("type") val type: String = "restrictReturnedAccounts"
)
