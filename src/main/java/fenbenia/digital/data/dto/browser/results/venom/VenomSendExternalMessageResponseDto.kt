/*
 * Gson reads a sent external message's transaction and its output as a map of any values.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomSendExternalMessageResponseDto(
    @field:SerializedName("transaction") val transaction: Transaction,
    @field:SerializedName("output") val output: Map<String, Any>,
)
