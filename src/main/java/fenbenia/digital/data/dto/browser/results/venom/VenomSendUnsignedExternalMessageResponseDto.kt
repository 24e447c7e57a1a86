/*
 * Gson reads the transaction and an output map that may be null, unlike
 * VenomSendExternalMessageResponseDto, whose output is non-null.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomSendUnsignedExternalMessageResponseDto(
    @field:SerializedName("transaction") val transaction: Transaction,
    @field:SerializedName("output") val output: Map<String, Any>?,
)
