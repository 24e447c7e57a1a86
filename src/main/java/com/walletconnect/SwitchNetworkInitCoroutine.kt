/*
 * On the IO context, finds the stored wallet matching the selected wallet's address and current
 * network type, and publishes its mapped model.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class SwitchNetworkInitCoroutine(
    private val viewModel: SwitchNetworkViewModel
) {

    suspend operator fun invoke() {
        withIoContext {
            viewModel.walletRepository.getWallets().value.find {
                it.walletAddress == viewModel.selectedWalletLiveData.value?.walletAddress
                        && it.networkType == viewModel.networkTypeLiveData.value
            }?.also {
                // postValue is used because this runs off the main thread; no match leaves the
                // value unchanged.
                viewModel.mutableSelectedWallet.postValue(WalletMappers.toTotalWalletModel(it))
            }
        }
    }
}
