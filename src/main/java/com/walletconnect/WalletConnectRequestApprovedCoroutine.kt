/*
 * Looks up the pending session request for a topic on the IO context and approves it. The flag is
 * cleared before posting, so only the first approval callback that runs while a result is awaited
 * fires navigation.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext

internal suspend fun WalletViewModel.onWalletConnectRequestApproved(topic: String) {
    withIoContext {
        // An unknown key ends the block early, and nothing is approved.
        val request = sessionRequests[topic.extractFirstMatch()] ?: return@withIoContext null
        walletConnectRepository.approveSessionRequest(request) {
            if (isAwaitingResult) {
                isAwaitingResult = false
                mutableNavigation.postValue(Unit)
            }
        }
    }
}
