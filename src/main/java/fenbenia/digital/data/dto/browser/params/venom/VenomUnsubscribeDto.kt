/*
 * Wraps one address string, which Gson reads from the JSON field address.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomUnsubscribeDto(
    @SerializedName("address")
    val address: String,
)
