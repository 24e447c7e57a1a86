/*
 * Gson reads the JSON key fees into this result, keeping it as a String.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomEstimateFeesResponseDto(
    @field:SerializedName("fees") val fees: String,
)
