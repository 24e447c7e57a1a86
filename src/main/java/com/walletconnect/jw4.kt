package com.walletconnect

import com.walletconnect.android.internal.common.model.WCResponse
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the responses whose id matches the awaited request
class jw4<T>(
    val e: FlowCollector<T>,
    val q: Long
) : FlowCollector<WCResponse> {
    override suspend fun emit(value: WCResponse) {
        val responseId = value.response.id
        // Responses with any other id are dropped; the cast below is unchecked.
        if (responseId == q) {
            e.emit(value as T)
        }
    }
}
