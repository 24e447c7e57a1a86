/*
 * Emits a wallets screen event, then forces a wallet update with null inside withIoContext.
 */
package com.walletconnect

class WalletsRefreshLambda(
    private val viewModel: WalletsViewModel
) {
    suspend operator fun invoke() {
        viewModel.sendEvent(Screen(ScreenType.WALLETS))
        BaseViewModel.withIoContext {
            viewModel.walletRepository.forceWalletUpdate(null)
        }
    }
}
