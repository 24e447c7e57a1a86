/*
 * Acts as a token wallet subscription handler that takes events and drops them: balance changes
 * are ignored, and found transactions go to an empty invoke.
 */
package com.walletconnect

import kotlin.Unit
import digital.fenbenia.nekoton_ffi.TokenTransaction
import digital.fenbenia.nekoton_ffi.TokenWalletSubscriptionHandler
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo

object TransactionsListener : (Array<TokenTransaction>) -> Unit, TokenWalletSubscriptionHandler {
    override fun invoke(transactions: Array<TokenTransaction>) {}

    override fun onBalanceChanged(balance: String) {}

    /**
     * Only the transaction array is passed on, and batchInfo is dropped.
     */
    override fun onTransactionsFound(transactions: Array<TokenTransaction>, batchInfo: TransactionsBatchInfo) = invoke(transactions)
}
