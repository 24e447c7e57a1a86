package com.walletconnect

internal class OnEditClickInnerContinuation(
    private val viewModel: SessionState,
) {
    suspend fun invoke() {
        val viewModel = viewModel
        // Leaving compact mode saves the visible wallets first, so edits persist before the flag
        // flips and the list refreshes.
        if (viewModel.compactMode) {
            BaseViewModel.showLoading(viewModel)
            viewModel.walletRepository.saveWallets(
                viewModel.visibleWallets.map { traderWallet ->
                    ContractStateMapper.toEntity(traderWallet)
                },
            )
            viewModel.hideLoading()
        }
        viewModel.compactMode = viewModel.compactMode.not()
        viewModel.progressState.setValue(viewModel.compactMode)
        viewModel.refreshWallets()
    }
}
