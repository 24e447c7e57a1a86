/*
 * Encrypted payload with the source and recipient public keys, ciphertext data and nonce;
 * algorithm defaults to ChaCha20Poly1305, which needs the nonce to decrypt.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class EncryptedDataResponseDto(
    @SerializedName("algorithm") val algorithm: String = "ChaCha20Poly1305",
    @SerializedName("sourcePublicKey") val sourcePublicKey: String,
    @SerializedName("recipientPublicKey") val recipientPublicKey: String,
    @SerializedName("data") val data: String,
    @SerializedName("nonce") val nonce: String
)
