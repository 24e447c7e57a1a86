/*
 * Encryption request with a sender key, recipient keys, an algorithm name and the data, all as
 * strings.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomEncryptDataDto(
    @SerializedName("publicKey")
    val publicKey: String,
    @SerializedName("recipientPublicKeys")
    val recipientPublicKeys: List<String>,
    @SerializedName("algorithm")
    val algorithm: String,
    @SerializedName("data")
    val data: String
) {
    /**
     * An empty recipient list passes; only a null list, or a null or empty key, algorithm or data,
     * fails.
     */
    fun isValid(): Boolean {
        return !publicKey.isNullOrEmpty() && recipientPublicKeys != null && !algorithm.isNullOrEmpty() && !data.isNullOrEmpty()
    }
}
