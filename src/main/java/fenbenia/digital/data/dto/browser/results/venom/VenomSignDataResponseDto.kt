/*
 * Gson reads the same signature keys as VenomSignDataRawResponseDto, plus a dataHash String, with
 * signatureParts nested as VenomSignaturePartsDto.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomSignDataResponseDto(
    @field:SerializedName("dataHash") val dataHash: String,
    @field:SerializedName("signature") val signature: String,
    @field:SerializedName("signatureHex") val signatureHex: String,
    @field:SerializedName("signatureParts") val signatureParts: VenomSignaturePartsDto,
)
