/*
 * Reply that pairs a tvc string with its hash string.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomCodeToTVCResponseDto(
    @SerializedName("tvc") val tvc: String,
    @SerializedName("hash") val hash: String
)
