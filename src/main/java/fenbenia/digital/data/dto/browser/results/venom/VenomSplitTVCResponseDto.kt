/*
 * Gson reads the JSON keys data and code into this result as Strings.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomSplitTVCResponseDto(
    @field:SerializedName("data") val data: String,
    @field:SerializedName("code") val code: String,
)
