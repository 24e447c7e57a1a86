/*
 * Gson reads the JSON boolean isValid into this result.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomVerifySignatureResponseDto(
    @field:SerializedName("isValid") val isValid: Boolean,
)
