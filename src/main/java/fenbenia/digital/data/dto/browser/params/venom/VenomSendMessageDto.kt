/*
 * Describes a message from a sender to a recipient, with the amount as a string, a bounce flag,
 * and an optional payload and stateInit. A validity check covers the required parts.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

data class VenomSendMessageDto(
    @SerializedName("sender")
    val sender: String,
    @SerializedName("recipient")
    val recipient: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("bounce")
    val bounce: Boolean?,
    @SerializedName("payload")
    val payload: FunctionCall?,
    @SerializedName("stateInit")
    val stateInit: String?,
) {
    /**
     * Requires non-empty sender, recipient and amount strings and a non-null bounce, while payload
     * and stateInit may be null. For example, bounce = null gives false even when all three
     * strings are filled.
     */
    fun isValid(): Boolean {
        return this.sender.isNotEmpty() && this.recipient.isNotEmpty() && this.amount.isNotEmpty() && this.bounce != null
    }
}
