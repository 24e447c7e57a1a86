package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * local defaults to false only when omitted and can still be passed as null.
 */
class VenomSendExternalMessageDto(
    @u06("publicKey")
    val publicKey: String,
    @u06("recipient")
    val recipient: String,
    @u06("stateInit")
    val stateInit: String?,
    @u06("payload")
    val payload: FunctionCall,
    @u06("local")
    val local: Boolean? = false,
    @u06("executorParams")
    val executorParams: VenomExecutorParamsDto?,
) {
    /**
     * Needs non-empty publicKey and recipient and a valid payload; stateInit and executorParams
     * aren't checked.
     */
    fun isValid(): Boolean {
        return this.publicKey.isNotEmpty() && this.recipient.isNotEmpty() && this.payload.isValid()
    }
}
