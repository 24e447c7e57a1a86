/*
 * Gson reads signature and signatureHex as Strings and signatureParts as a nested
 * VenomSignaturePartsDto object.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomSignDataRawResponseDto(
    @field:SerializedName("signature") val signature: String,
    @field:SerializedName("signatureHex") val signatureHex: String,
    @field:SerializedName("signatureParts") val signatureParts: VenomSignaturePartsDto,
)
