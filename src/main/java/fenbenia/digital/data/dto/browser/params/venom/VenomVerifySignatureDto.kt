/*
 * Holds a public key, a data hash and a signature string, each read by Gson from its own JSON
 * field.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomVerifySignatureDto(
    @SerializedName("publicKey")
    val publicKey: String,
    @SerializedName("dataHash")
    val dataHash: String,
    @SerializedName("signature")
    val signature: String,
)
