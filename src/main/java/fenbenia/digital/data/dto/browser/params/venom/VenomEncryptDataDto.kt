package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

class VenomEncryptDataDto(
    @JsonName("publicKey")
    val publicKey: String,
    @JsonName("recipientPublicKeys")
    val recipientPublicKeys: List<String>,
    @JsonName("algorithm")
    val algorithm: String,
    @JsonName("data")
    val data: String
) {
    /**
     * An empty recipientPublicKeys list passes; publicKey, algorithm and data must be non-empty.
     */
    fun isValid(): Boolean {
        return !publicKey.isNullOrEmpty() && recipientPublicKeys != null && !algorithm.isNullOrEmpty() && !data.isNullOrEmpty()
    }
}
