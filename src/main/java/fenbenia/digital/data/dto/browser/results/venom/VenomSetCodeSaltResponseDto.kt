/*
 * Gson reads the JSON keys code and hash into this result as Strings.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomSetCodeSaltResponseDto(
    @field:SerializedName("code") val code: String,
    @field:SerializedName("hash") val hash: String,
)
