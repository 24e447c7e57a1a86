package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.domain.NetworkTypeEnum

class UpdateAllDataContinuation(private val viewModel: DashboardViewModel) {
    suspend fun updateAllData() {
        withIoContext {
            // The selected wallet is loaded only once, and later refreshes reuse it.
            if (viewModel.selectedWallet == null) {
                val selectedWalletEntity = viewModel.selectedWalletRepository.getSelectedWallet()
                viewModel.selectedWallet = selectedWalletEntity?.let { WalletMapper.toTotalWalletModel(it) }
            }
            // Shows an empty list with the flag set before the fresh reload.
            viewModel.collectionsState.value = Pair(emptyList(), true)
            viewModel.nfts.clear()
            viewModel.loadCollectionsForNetwork(
                address = viewModel.selectedWallet?.walletAddress.orEmpty(),
                networkType = viewModel.selectedWallet?.network ?: NetworkTypeEnum.UNKNOWN,
                useFreshData = true
            )
        }
    }

}
