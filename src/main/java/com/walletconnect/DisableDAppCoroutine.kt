/*
 * Inside withIoContext, waits one second, then starts a tracked FormatConnectionsListCoroutine on
 * the view model and resets the view model's state.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.delay

class DisableDAppCoroutine(
    private val viewModel: ActiveWalletConnectionsViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        withIoContext {
            // Delay is in milliseconds.
            delay(1000)
            viewModel.launchTracked(null, FormatConnectionsListCoroutine(viewModel))
            viewModel.resetState()
        }
    }
}
