/*
 * Holds a recipient address with an optional stateInit and a nullable local flag, all read by Gson
 * from JSON.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomSendUnsignedExternalMessageDto(
    @SerializedName("recipient")
    val recipient: String,
    @SerializedName("stateInit")
    val stateInit: String?,
    @SerializedName("local")
    val local: Boolean?,
)
