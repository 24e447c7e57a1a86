package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * lt is kept as a string rather than a number; hash may be null.
 */
class LastTransactionId(
    @u06("isExact") val isExact: Boolean,
    @u06("lt") val lt: String,
    @u06("hash") val hash: String?
)
