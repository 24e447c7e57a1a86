/*
 * Imports the wallet held in the view model's mutableWallet under the selected network, runs
 * everything inside withIoContext, and shows loading first. On success it selects the matching
 * stored wallet, resets state and posts to mutableNetwork; on failure it only resets state.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext

class CreateWalletLambda(
    private val viewModel: NetworkSelectionViewModel3,
    private val walletName: String
) {
    suspend operator fun invoke() {
        withIoContext {
            // With no pending wallet the block exits before loading is shown, so nothing changes.
            val wp = viewModel.mutableWallet.value ?: return@withIoContext
            viewModel.showLoading()
            // An empty walletName falls back to the abbreviated address as the name.
            val status = viewModel.walletRepository.importWallet(
                network = viewModel.getSelectedNetwork().apiName,
                address = wp.walletAddress,
                name = walletName.takeIf { it.isNotEmpty() } ?: wp.walletAddress.abbreviateMiddle()
            )
            if (status) {
                // first throws NoSuchElementException if no stored wallet matches both network and
                // address.
                val selectedWallet = viewModel.walletRepository.getWallets().value.first {
                    it.networkType == viewModel.getSelectedNetwork() && it.walletAddress == wp.walletAddress
                }
                viewModel.selectedWalletRepository.setSelectedWallet(selectedWallet)
                viewModel.resetState()
                viewModel.mutableNetwork.postValue(Unit)
            } else {
                viewModel.resetState()
            }
        }
    }
}
