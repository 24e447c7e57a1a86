package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * algorithm defaults to "ChaCha20Poly1305"; keys, data and nonce are required strings.
 */
class EncryptedDataResponseDto(
    @u06("algorithm") val algorithm: String = "ChaCha20Poly1305",
    @u06("sourcePublicKey") val sourcePublicKey: String,
    @u06("recipientPublicKey") val recipientPublicKey: String,
    @u06("data") val data: String,
    @u06("nonce") val nonce: String
)
