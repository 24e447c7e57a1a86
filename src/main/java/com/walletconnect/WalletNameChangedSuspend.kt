/*
 * A suspending action that renames a wallet on the IO context. An empty name does nothing.
 * Otherwise an analytics event is sent first, then the wallet is mapped to its DTO with the new
 * name and saved through the repository.
 */
package com.walletconnect

class WalletNameChangedSuspend(
    private val walletName: String, private val wallet: TotalWalletModel, private val viewModel: WalletsViewModel
) {
    suspend operator fun invoke() {
        BaseViewModel.withIoContext {
            if (walletName.isNotEmpty()) {
                viewModel.sendEvent(
                    AnalyticsEvent3(
                        wallet.network.apiName,
                        wallet.name == wallet.walletAddress.abbreviateMiddle(),
                        wallet.isWatchOnly()
                    )
                )
                val walletModel = WalletMappers.toTotalWalletDto(wallet).copy(name = walletName)
                viewModel.walletRepository.updateWallet(walletModel, true)
            }
        }
    }
}
