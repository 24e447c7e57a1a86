package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class GasAndTimeCoroutine2(
    private val viewModel: TransferRequestViewModel
) {

    /**
     * Runs GasAndTimeWorker for this view model inside withIoContext.
     */
    suspend fun run() {
        withIoContext {
            GasAndTimeWorker(viewModel).run()
        }
    }
}
