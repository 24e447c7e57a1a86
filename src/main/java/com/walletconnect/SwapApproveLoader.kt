package com.walletconnect

class SwapApproveLoader(private val viewModel: SwapApproveViewModel) {

    suspend fun load() {
        // The whole state load runs inside the view model's IO context.
        viewModel.withIoContext {
            SwapApproveStateLoader(viewModel).load()
        }
    }
}
