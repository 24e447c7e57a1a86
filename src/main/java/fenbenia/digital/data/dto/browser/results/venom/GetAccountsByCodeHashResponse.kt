package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * continuation may be null, while accounts is always a non-null list.
 */
class GetAccountsByCodeHashResponse(
    @u06("accounts") val accounts: List<String>,
    @u06("continuation") val continuation: String?
)
