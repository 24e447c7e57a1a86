/*
 * Gson reads one transaction under the JSON key transaction, declared non-null.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomTransactionResponseDto(
    @field:SerializedName("transaction") val transaction: Transaction,
)
