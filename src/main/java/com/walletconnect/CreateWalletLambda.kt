package com.walletconnect

import kotlin.Unit

class CreateWalletLambda(
    private val viewModel: InPageAddNetworkViewModel,
    private val walletName: String
) {
    suspend operator fun invoke() {
        viewModel.withIoContext {
            // With no wallet in mutableWallet, nothing happens and loading is never shown.
            val wp = viewModel.mutableWallet.value ?: return@withIoContext
            viewModel.showLoading()
            // An empty walletName falls back to the abbreviated address.
            val status = viewModel.walletRepository.createWallet(
                network = viewModel.getSelectedNetwork().apiName,
                address = wp.walletAddress,
                walletName = walletName.takeIf { it.isNotEmpty() } ?: wp.walletAddress.abbreviateMiddle()
            )
            if (status) {
                // first() throws if no wallet matches this network and address.
                val selectedWallet = viewModel.walletRepository.getWallets().value.first {
                    it.network == viewModel.getSelectedNetwork() && it.address == wp.walletAddress
                }
                viewModel.selectedWalletRepository.select(selectedWallet)
                viewModel.reset()
                viewModel.mutableNetwork.setValue(Unit)
            } else {
                viewModel.reset()
            }
        }
    }
}
