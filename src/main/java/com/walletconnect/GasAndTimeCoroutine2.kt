package com.walletconnect

class GasAndTimeCoroutine2(
    private val viewModel: TransferRequestViewModel
) {

    /**
     * Runs GasAndTimeWorker for this view model inside viewModel.withIoContext.
     */
    suspend fun run() {
        viewModel.withIoContext {
            GasAndTimeWorker(viewModel).run()
        }
    }
}
