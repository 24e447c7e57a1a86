package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.flow.FlowCollector

class QuoteChangeCollector(
    private val viewModel: SwapViewModel,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {

        // Each tick from observeQuoteChanges calls SwapQuoteCoroutine inside withIoContext.
        withIoContext {
            com.walletconnect.SwapQuoteCoroutine()
        }
    }
}
