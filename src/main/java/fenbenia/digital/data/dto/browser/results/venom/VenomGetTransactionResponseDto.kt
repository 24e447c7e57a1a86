/*
 * Gson reads one transaction, which is left null when the JSON key transaction is null or absent.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomGetTransactionResponseDto(
    @field:SerializedName("transaction") val transaction: Transaction?,
)
