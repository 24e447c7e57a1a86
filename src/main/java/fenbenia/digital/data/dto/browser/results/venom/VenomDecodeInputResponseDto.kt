/*
 * Method name plus the decoded input as a string-keyed map of arbitrary values.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomDecodeInputResponseDto(
    @SerializedName("method") val method: String,
    @SerializedName("input") val input: Map<String, Any>
)
