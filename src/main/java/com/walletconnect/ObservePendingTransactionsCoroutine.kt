/*
 * Polls pending swap transactions: a flow on the IO dispatcher ticks repeatedly, and each tick
 * launches a job on the swap view model that runs a fresh PendingTransactionsCollector.
 */
package com.walletconnect

import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

class ObservePendingTransactionsCoroutine(val viewModel: SwapViewModel) {
    suspend fun invokeSuspend() {
        // Ticks right away, then every 3 seconds while the collecting coroutine is active
        val flow = kotlinx.coroutines.flow.flow {
            while (true) {
                this.emit(Unit)
                delay(3000L)
                // The flow only ends here, so collection below suspends for as long as the
                // caller's coroutine stays active.
                if (!currentCoroutineContext().isActive) {
                    break
                }
            }
        }.flowOn(Dispatchers.IO)

        flow.collect {
            BaseViewModel.launchJob(viewModel) {
                PendingTransactionsCollector(viewModel).collect()
            }
        }
    }
}
