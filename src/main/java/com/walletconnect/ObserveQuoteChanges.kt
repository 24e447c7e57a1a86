/*
 * Emits a tick every four seconds on the IO dispatcher while the coroutine stays active, and
 * passes each tick to QuoteChangeCollector to run the view model's quote update.
 */
package com.walletconnect

import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun observeQuoteChanges(viewModel: SwapViewModel) {

    flow {
        // The do-while emits the first tick at once, before any wait.
        do {
            emit(Unit)
            delay(4000) // ✅ обычная пауза
        } while (currentCoroutineContext().isActive)
    }
        .flowOn(Dispatchers.IO)
        .collect(QuoteChangeCollector(viewModel))
}
