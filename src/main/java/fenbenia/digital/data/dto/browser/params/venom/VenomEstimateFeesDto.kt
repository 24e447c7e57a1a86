/*
 * Fee estimate request from sender to recipient for an amount kept as a string, with optional
 * stateInit and FunctionCall payload.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomEstimateFeesDto(
    @SerializedName("sender")
    val sender: String,
    @SerializedName("recipient")
    val recipient: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("stateInit")
    val stateInit: String?,
    @SerializedName("payload")
    val payload: FunctionCall?
)
