/*
 * Pairs a code string with a data string, both read by Gson from JSON.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomMergeTVCDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: String,
)
