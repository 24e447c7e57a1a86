/*
 * Gson reads the JSON object data into a map of any values.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomUnpackFromCellResponseDto(
    @field:SerializedName("data") val data: Map<String, Any>,
)
