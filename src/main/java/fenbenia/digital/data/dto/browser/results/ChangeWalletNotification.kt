package fenbenia.digital.data.dto.browser.results

import com.walletconnect.u06

/**
 * account may be null, unlike chainId and networkVersion, which are non-null strings.
 */
class ChangeWalletNotification(
    @u06("account") val account: String?,
    @u06("chainId") val chainId: String,
    @u06("networkVersion") val networkVersion: String
)
