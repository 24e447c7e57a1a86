package com.walletconnect

class SwitchNetworkInitCoroutine(
    private val viewModel: SwitchNetworkViewModel
) {

    suspend operator fun invoke() {
        viewModel.withIoContext {
            // Both address and network must match. If no entry matches, the selected wallet is
            // left unchanged.
            viewModel.walletRepository.getWallets().value.find {
                it.walletAddress == viewModel.selectedWalletLiveData.value?.walletAddress
                        && it.networkType == viewModel.networkTypeLiveData.value
            }?.also {
                viewModel.mutableSelectedWallet.value = it.toWallet()
            }
        }
    }
}
