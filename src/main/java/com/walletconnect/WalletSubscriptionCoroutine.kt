/*
 * Collects the selected wallet flow on the IO context, skipping nulls, and writes each mapped
 * wallet into the view model's selected wallet.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class WalletSubscriptionCoroutine(
    private val viewModel: WalletViewModel
) {

    suspend operator fun invoke() {
        withIoContext {
            viewModel.selectedWalletRepository.getSelectedWalletFlow()
                .filterNotNull()
                .collectLatest {
                    viewModel.mutableSelectedWallet.value = WalletMappers.toTotalWalletModel(it)
                }
        }
    }
}
