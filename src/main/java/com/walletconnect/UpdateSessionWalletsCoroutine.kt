/*
 * Finds the wallet group whose first session wallet has the given address. It then asks the
 * repository for a signature on the selected topics, refreshing sessions or resetting state
 * through the callbacks.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

internal suspend fun WalletConnectSelectionViewModel.updateSessionWallets(address: String) = withIoContext {
    showLoading()

    // If wallets has no value or no group matches, this returns null before any request is sent.
    val currentWallet =
        wallets.value?.firstOrNull { c ->
            val session = c.wallets.firstOrNull()
            session?.wallet?.walletAddress == address
        } ?: return@withIoContext null
    val walletIds = currentWallet.wallets.map {
        it.wallet.apiId
    }
    walletConnectRepository.requestSignature(
        selectedTopics,
        address,
        sessionNamespacesSource = {
            launchTracked {
                refreshSessions()
            }
        },
        chainsCallback = {
            resetState()
        }
    )
}
