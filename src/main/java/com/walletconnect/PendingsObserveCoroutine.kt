package com.walletconnect

class PendingsObserveCoroutine(
    private val viewModel: AppViewModel
) {
    suspend operator fun invoke() {
        viewModel.withIoContext {
            // The three steps run in order, each after the previous returns.
            viewModel.processPendingMintings()
            viewModel.checkPendingTransactions()
            viewModel.checkNftTransactions()
        }
    }
}
