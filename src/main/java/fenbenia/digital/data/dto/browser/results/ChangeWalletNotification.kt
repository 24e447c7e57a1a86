/*
 * Gson maps the account, chainId and networkVersion keys; only account is nullable, so it may be
 * absent.
 */
package fenbenia.digital.data.dto.browser.results

import com.google.gson.annotations.SerializedName

class ChangeWalletNotification(
    @SerializedName("account") val account: String?,
    @SerializedName("chainId") val chainId: String,
    @SerializedName("networkVersion") val networkVersion: String
)
