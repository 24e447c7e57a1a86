package com.walletconnect

internal class OnEditClickContinuation(
    private val viewModel: SessionState,
) {
    suspend fun invoke() {
        // Hands off to withIoContext; the real work is in OnEditClickInnerContinuation.
        BaseViewModel.withIoContext(
            innerContinuation = OnEditClickInnerContinuation(
                viewModel = viewModel,
            ),
        )
    }
}
