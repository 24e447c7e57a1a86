/*
 * Gson reads a list of transactions, a nullable continuation TransactionIdDto and nullable
 * TransactionsBatchInfo. The last two types are imported from the params package, so this result
 * reuses request types.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName
import fenbenia.digital.data.dto.browser.params.venom.TransactionIdDto
import fenbenia.digital.data.dto.browser.params.venom.TransactionsBatchInfo

class VenomGetTransactionsResponseDto(
    @field:SerializedName("transactions") val transactions: List<Transaction>,
    @field:SerializedName("continuation") val continuation: TransactionIdDto?,
    @field:SerializedName("info") val info: TransactionsBatchInfo?,
)
