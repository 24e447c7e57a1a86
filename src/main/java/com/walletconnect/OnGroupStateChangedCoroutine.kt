package com.walletconnect

/**
 * Saves the group state, updates the view model's flag and reloads the wallets list.
 */
class OnGroupStateChangedCoroutine(
    private val viewModel: WalletsViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        BaseViewModel.withIoContext {
            // Storage and the flag are both updated before refreshWallets runs, so the reload
            // follows the change.
            viewModel.localStorage.setGroupEnabled(enabled)
            viewModel.hasReadOnlyWallets = enabled
            viewModel.refreshWallets()
        }
    }
}
