/*
 * Waits one second on the IO context, then resets the view model's state and launches a tracked
 * reformat of its connections list.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.delay

class DisconnectAllCoroutine(private val viewModel: ActiveWalletConnectionsViewModel) {
    suspend operator fun invoke() {
        withIoContext {
            DisconnectAllDelayCoroutine(viewModel).invoke()
        }
    }

    private class DisconnectAllDelayCoroutine(private val viewModel: ActiveWalletConnectionsViewModel) {
        suspend operator fun invoke() {
            delay(1000)
            // The reset comes first so the list is rebuilt from the cleared state.
            viewModel.resetState()
            viewModel.launchTracked(block = FormatConnectionsListCoroutine(viewModel))
        }
    }
}
