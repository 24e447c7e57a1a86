/*
 * Gson reads the JSON key hash into this result as a String.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomGetBockHashResponseDto(
    @field:SerializedName("hash") val hash: String,
)
