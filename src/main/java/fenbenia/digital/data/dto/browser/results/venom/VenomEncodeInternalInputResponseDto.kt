/*
 * Gson reads the single JSON string boc into this result.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomEncodeInternalInputResponseDto(
    @field:SerializedName("boc") val boc: String,
)
