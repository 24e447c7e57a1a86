package com.walletconnect

class WalletsRefreshLambda(
    private val viewModel: WalletsViewModel
) {
    /**
     * Sends the screen event first, then reloads wallets on the IO context.
     */
    suspend operator fun invoke() {
        viewModel.sendEvent(Screen(ScreenType.WALLETS))
        viewModel.withIoContext {
            viewModel.walletRepository.loadWallets(null)
        }
    }
}
