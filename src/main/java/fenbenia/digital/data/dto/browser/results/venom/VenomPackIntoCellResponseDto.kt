/*
 * Gson reads a packed cell result from the JSON keys boc and hash.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomPackIntoCellResponseDto(
    @field:SerializedName("boc") val boc: String,
    @field:SerializedName("hash") val hash: String,
)
