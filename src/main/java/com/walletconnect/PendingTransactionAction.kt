package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlin.Unit

/** One check of a pending approval: once the chain settles it, the watch stops and the review loads again. */
class PendingTransactionAction(private val viewModel: SwapReviewViewModel, private val transactionHash: String) : suspend () -> Unit {
    override suspend fun invoke() {
        val network = viewModel.selectedWalletLiveData.value?.network ?: return
        val status = withIoContext { viewModel.transactionRepository.getTransactionStatus(transactionHash, network) }
        if (status == null || status == TransactionStatus.Pending) return
        viewModel.pendingJob?.cancel()
        viewModel.loadData()
    }
}
