package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withMainContext
import kotlinx.coroutines.flow.FlowCollector

class QuoteChangeCollector(
    private val viewModel: SwapViewModel,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {

        // Each tick from observeQuoteChanges runs SwapQuoteCoroutine on the main thread, where it sets its LiveData.
        withMainContext {
            viewModel.SwapQuoteCoroutine()
        }
    }
}
