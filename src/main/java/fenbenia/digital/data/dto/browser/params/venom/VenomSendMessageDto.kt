package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

data class VenomSendMessageDto(
    @u06("sender")
    val sender: String,
    @u06("recipient")
    val recipient: String,
    @u06("amount")
    val amount: String,
    @u06("bounce")
    val bounce: Boolean?,
    @u06("payload")
    val payload: FunctionCall?,
    @u06("stateInit")
    val stateInit: String?,
) {
    /**
     * Needs non-empty sender, recipient and amount and a non-null bounce; payload and stateInit
     * may be null.
     */
    fun isValid(): Boolean {
        return this.sender.isNotEmpty() && this.recipient.isNotEmpty() && this.amount.isNotEmpty() && this.bounce != null
    }
}
