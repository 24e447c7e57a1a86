/*
 * Saves the chosen wallet as the selected wallet on the IO context, then leaves the screen.
 */
package com.walletconnect

internal suspend fun onWalletSelected(vs: WalletsViewModel, token: TotalWalletModel) {
    BaseViewModel.withIoContext {
            vs.selectedWalletRepository.setSelectedWallet(WalletMappers.toTotalWalletDto(token))
            vs.router.exit()
        }
}
