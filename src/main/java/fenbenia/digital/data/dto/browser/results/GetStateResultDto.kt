/*
 * Gson maps an accounts list, chainId and networkVersion; unlike ChangeWalletNotification, the
 * account list here is non-null.
 */
package fenbenia.digital.data.dto.browser.results

import com.google.gson.annotations.SerializedName

class GetStateResultDto(
    @SerializedName("accounts") val accounts: List<String>,
    @SerializedName("chainId") val chainId: String,
    @SerializedName("networkVersion") val networkVersion: String
)
