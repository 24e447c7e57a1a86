/*
 * Gson reads a message status update with the address and hash as Strings and a nullable
 * transaction.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomMessageStatusUpdatedDto(
    @field:SerializedName("address") val address: String,
    @field:SerializedName("hash") val hash: String,
    @field:SerializedName("transaction") val transaction: Transaction?,
)
