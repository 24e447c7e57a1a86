/*
 * Gson reads the high and low keys of the nested signatureParts object as Strings.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomSignaturePartsDto(
    @field:SerializedName("high") val high: String,
    @field:SerializedName("low") val low: String,
)
