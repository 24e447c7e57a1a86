package com.walletconnect

import com.walletconnect.android.internal.common.model.WCResponse
import com.walletconnect.auth.common.json_rpc.AuthRpc
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the responses whose id matches the given auth request.
class AuthResponseFilter<T>(private val collector: FlowCollector<T>, private val request: AuthRpc.AuthRequest) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a WCResponse throws here instead of being skipped.
        val response = (value as WCResponse).response
        // Responses with any other id are dropped silently.
        if (response.id == request.a) {
            collector.emit(value)
        }
    }
}
