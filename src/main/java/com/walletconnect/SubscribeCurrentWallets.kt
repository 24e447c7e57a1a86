/*
 * Collects the repository's wallet flow on the IO context and replaces wallets with mapped models
 * on every emission.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletViewModel.subscribeCurrentWallets() {
    withIoContext {
        // Suspends while the flow stays open.
        walletRepository
            .getWallets()
            .collectLatest { wallets ->
                this.wallets = wallets.map(WalletMappers::toTotalWalletModel)
            }
    }
}
