package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

internal suspend fun WalletConnectSelectionViewModel.updateSessionWallets(address: String) = withIoContext {
    showLoading()

    // Only each wallet's first session is compared with address; if no wallet matches, this
    // returns null and no signature is requested.
    val currentWallet =
        walletsLiveData.value?.firstOrNull { c ->
            val session = c.sessions.firstOrNull()
            session?.wallet?.address == address
        } ?: return@withIoContext null
    val walletIds = currentWallet.sessions.map {
        it.wallet.walletId
    }
    walletConnectRepository.requestSignature(
        selectedTopics.value,
        address,
        sessionNamespacesSource = {
            launchJob {
                refreshSessions()
            }
        },
        chainsCallback = {
            resetState()
        }
    )
}
