/*
 * Runs the inner edit-click step inside BaseViewModel.withIoContext.
 */
package com.walletconnect

internal class OnEditClickContinuation(
    private val viewModel: WalletsViewModel,
) {
    suspend fun invoke() {
        BaseViewModel.withIoContext {
            OnEditClickInnerContinuation(
                viewModel = viewModel,
            ).invoke()
        }
    }
}
