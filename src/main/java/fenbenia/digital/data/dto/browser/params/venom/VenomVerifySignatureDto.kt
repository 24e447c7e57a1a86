package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * All three fields are required strings; no format or length check happens here.
 */
class VenomVerifySignatureDto(
    @u06("publicKey")
    val publicKey: String,
    @u06("dataHash")
    val dataHash: String,
    @u06("signature")
    val signature: String,
)
