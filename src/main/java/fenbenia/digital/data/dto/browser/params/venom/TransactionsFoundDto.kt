package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName
import fenbenia.digital.data.dto.browser.results.venom.Transaction

/**
 * Pairs one address's transactions with their minLt and maxLt batch info.
 */
class TransactionsFoundDto(
    @JsonName("address")
    val address: String,
    @JsonName("transactions")
    val transactions: List<Transaction>,
    @JsonName("info")
    val info: TransactionsBatchInfo

)
