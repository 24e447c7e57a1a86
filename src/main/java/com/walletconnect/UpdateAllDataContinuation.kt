/*
 * Refreshes dashboard data in the IO context: it loads the selected wallet if none is cached,
 * clears the shown collections and NFTs, then reloads collections for that wallet's network.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.domain.NetworkTypeEnum

class UpdateAllDataContinuation(private val viewModel: DashboardViewModel) {
    suspend fun updateAllData() {
        withIoContext {
            // The repository is read only when no wallet is cached; if it has none, selectedWallet
            // stays null.
            if (viewModel.selectedWallet == null) {
                val selectedWalletEntity = viewModel.selectedWalletRepository.getSelectedWallet()
                viewModel.selectedWallet = selectedWalletEntity?.let { WalletMappers.toTotalWalletModel(it) }
            }
            viewModel.collections.postValue(Pair(emptyList(), true))
            viewModel.nfts.clear()
            // With no selected wallet, the load runs with an empty address and the UNKNOWN
            // network.
            viewModel.loadCollectionsForNetwork(
                walletAddress = viewModel.selectedWallet?.walletAddress.orEmpty(),
                networkType = viewModel.selectedWallet?.network ?: NetworkTypeEnum.UNKNOWN,
                isRefresh = true
            )
        }
    }

}
