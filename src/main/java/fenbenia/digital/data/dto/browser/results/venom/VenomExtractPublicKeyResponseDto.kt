/*
 * Gson reads the JSON key publicKey into this result as a String.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomExtractPublicKeyResponseDto(
    @field:SerializedName("publicKey") val publicKey: String,
)
