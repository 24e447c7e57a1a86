/*
 * Notification of transactions found for an address, with their lt range and batch type carried in
 * info.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName
import fenbenia.digital.data.dto.browser.results.venom.Transaction

class TransactionsFoundDto(
    @SerializedName("address")
    val address: String,
    @SerializedName("transactions")
    val transactions: List<Transaction>,
    @SerializedName("info")
    val info: TransactionsBatchInfo

)
