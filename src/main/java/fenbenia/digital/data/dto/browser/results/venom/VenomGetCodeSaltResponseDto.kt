/*
 * Gson reads the JSON key salt into this result as a String.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomGetCodeSaltResponseDto(
    @field:SerializedName("salt") val salt: String,
)
