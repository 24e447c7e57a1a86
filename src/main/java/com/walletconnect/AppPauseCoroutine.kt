/*
 * Inside withIoContext, sets the view model's last sync time to the current time, but only when
 * local storage reports pause timestamps as enabled.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.util.Date

class AppPauseCoroutine(
    private val viewModel: AppViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        withIoContext {
            if (viewModel.localStorage.isPauseTimestampEnabled()) {
                // Epoch milliseconds from a fresh Date.
                viewModel.lastSyncTime = Date().time
            }
        }
    }
}
