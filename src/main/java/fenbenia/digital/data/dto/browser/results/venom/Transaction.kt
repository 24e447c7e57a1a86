/*
 * Transaction record built from TransactionIdDto ids for itself and an optional predecessor, plus
 * creation time, abort flag, optional exit and result codes, and original and end status strings.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName
import fenbenia.digital.data.dto.browser.params.venom.TransactionIdDto

class Transaction(
    @SerializedName("id") val id: TransactionIdDto,
    @SerializedName("prevTransactionId") val prevTransactionId: TransactionIdDto?,
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("aborted") val aborted: Boolean,
    @SerializedName("exitCode") val exitCode: Long?,
    @SerializedName("resultCode") val resultCode: Long?,
    @SerializedName("origStatus") val origStatus: String,
    @SerializedName("endStatus") val endStatus: String,
    @SerializedName("totalFees") val totalFees: String,
    @SerializedName("inMessage") val inMessage: Message,
    @SerializedName("outMessages") val outMessages: List<Message>
)
