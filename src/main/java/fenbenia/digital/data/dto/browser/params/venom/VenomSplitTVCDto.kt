/*
 * Wraps one tvc string, which Gson reads from the JSON field tvc.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomSplitTVCDto(
    @SerializedName("tvc")
    val tvc: String,
)
