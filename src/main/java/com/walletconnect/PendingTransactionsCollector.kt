/*
 * Loads pending transactions in the IO context and posts to the swap view model's mutableRoutes
 * only those whose txType is 222 or 111.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class PendingTransactionsCollector(
    private val viewModel: SwapViewModel
) {
        suspend fun collect() {
            withIoContext {
                val transactions = viewModel.pendingTransactionsRepository.getPendingTransactions()
                viewModel.mutableRoutes.postValue(transactions.filter {
                    it.txType == 222 || it.txType == 111
                })
            }
        }
}
