package com.walletconnect

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class WalletSubscriptionCoroutine(
    private val viewModel: WalletViewModel
) {

    suspend operator fun invoke() {
        viewModel.withIoContext {
            viewModel.selectedWalletRepository.selectedWalletFlow()
                .filterNotNull()
                .collectLatest {
                    viewModel.mutableSelectedWallet.value = it.toWallet()
                }
        }
    }
}
