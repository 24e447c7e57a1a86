/*
 * Gson reads an expected address result from the JSON keys address, stateInit and hash, each as a
 * String.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomGetExpectedAddressResponseDto(
    @field:SerializedName("address") val address: String,
    @field:SerializedName("stateInit") val stateInit: String,
    @field:SerializedName("hash") val hash: String,
)
