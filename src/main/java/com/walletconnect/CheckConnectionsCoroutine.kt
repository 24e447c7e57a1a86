/*
 * Reads the active WalletConnect sessions off the main thread and posts their count to
 * mutableCount.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

internal suspend fun RecipientScannerViewModel.checkConnections() {
    withIoContext {
        val list = walletConnectRepository.getActiveSessions()
        mutableCount.postValue(list.size)
    }
}
