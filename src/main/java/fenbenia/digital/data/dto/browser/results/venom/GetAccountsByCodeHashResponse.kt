/*
 * Holds a list of account address strings plus a nullable continuation string.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class GetAccountsByCodeHashResponse(
    @SerializedName("accounts") val accounts: List<String>,
    @SerializedName("continuation") val continuation: String?
)
