/*
 * Toggles the wallets view model's compact-mode flag, posts the new value and refreshes the
 * wallets.
 */
package com.walletconnect

internal class OnEditClickInnerContinuation(
    private val viewModel: WalletsViewModel,
) {
    suspend fun invoke() {
        val viewModel = viewModel
        // When leaving compact mode, the visible wallets are first mapped and saved to the
        // repository between showLoading and hideLoading.
        if (viewModel.compactMode) {
            BaseViewModel.showLoading(viewModel)
            viewModel.walletRepository.replaceWallets(ArrayList(
                viewModel.visibleWallets.map { traderWallet ->
                    WalletMappers.toTotalWalletDto(traderWallet)
                }),
            )
            viewModel.hideLoading()
        }
        viewModel.compactMode = viewModel.compactMode.not()
        viewModel.progressState.postValue(viewModel.compactMode)
        viewModel.refreshWallets()
    }
}
