/*
 * Holds the parameters for sending an external message: a public key, a recipient, an optional
 * stateInit, a FunctionCall payload, a local flag and optional executor settings. A validity check
 * covers the required parts.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomSendExternalMessageDto(
    @SerializedName("publicKey")
    val publicKey: String,
    @SerializedName("recipient")
    val recipient: String,
    @SerializedName("stateInit")
    val stateInit: String?,
    @SerializedName("payload")
    val payload: FunctionCall,
    @SerializedName("local")
    val local: Boolean? = false,
    @SerializedName("executorParams")
    val executorParams: VenomExecutorParamsDto?,
) {
    /**
     * Returns true only when publicKey and recipient are non-empty and payload.isValid() also
     * holds. It checks neither stateInit, local nor executorParams.
     */
    fun isValid(): Boolean {
        return this.publicKey.isNotEmpty() && this.recipient.isNotEmpty() && this.payload.isValid()
    }
}
