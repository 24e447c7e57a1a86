/*
 * Last transaction reference: logical time as a string, a nullable hash and an isExact flag.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class LastTransactionId(
    @SerializedName("isExact") val isExact: Boolean,
    @SerializedName("lt") val lt: String,
    @SerializedName("hash") val hash: String?
)
