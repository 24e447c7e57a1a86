/*
 * Gson reads publicKey as a String and initParams as a map of any values.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomUnpackInitDataResponseDto(
    @field:SerializedName("publicKey") val publicKey: String,
    @field:SerializedName("initParams") val initParams: Map<String, Any>,
)
