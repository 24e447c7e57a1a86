package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06
import fenbenia.digital.data.dto.browser.params.venom.TransactionIdDto

/**
 * prevTransactionId, exitCode and resultCode may be null; inMessage is required, outMessages may
 * be empty, and origStatus and endStatus are plain strings.
 */
class Transaction(
    @u06("id") val id: TransactionIdDto,
    @u06("prevTransactionId") val prevTransactionId: TransactionIdDto?,
    @u06("createdAt") val createdAt: Long,
    @u06("aborted") val aborted: Boolean,
    @u06("exitCode") val exitCode: Long?,
    @u06("resultCode") val resultCode: Long?,
    @u06("origStatus") val origStatus: String,
    @u06("endStatus") val endStatus: String,
    @u06("totalFees") val totalFees: String,
    @u06("inMessage") val inMessage: Message,
    @u06("outMessages") val outMessages: List<Message>
)
