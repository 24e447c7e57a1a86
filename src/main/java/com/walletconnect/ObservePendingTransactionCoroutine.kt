/*
 * Polls one pending transaction by turning a repeating tick flow into jobs: each tick launches a
 * PendingTransactionAction for the hash through the swap review view model. run only returns
 * through cancellation, which the delay raises.
 */
package com.walletconnect

import kotlin.Unit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class ObservePendingTransactionCoroutine(
    private val viewModel: SwapReviewViewModel,
    private val transactionHash: String
) {
    suspend fun run() {
        // Ticks immediately, then every 2 seconds while the coroutine is active
        flow {
            do {
                emit(Unit)
                delay(2000L)
            } while (coroutineContext.isActive)
        }
            .collect {
                // A new job is launched on every tick.
                BaseViewModel.launchJob(viewModel, PendingTransactionAction(viewModel, transactionHash))
            }
    }
}
