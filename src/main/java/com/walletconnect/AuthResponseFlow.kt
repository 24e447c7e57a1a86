/*
 * Passes on from a shared stream of responses only those whose params are AuthParams. Each collect
 * subscribes to the shared source through a private filtering collector, so every collector gets
 * its own filtered view of the same emissions.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.WCResponse
import com.walletconnect.auth.common.json_rpc.AuthParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class AuthResponseFlow(private val sourceFlow: SharedFlow<WCResponse>) : Flow<WCResponse> {
    override suspend fun collect(collector: FlowCollector<WCResponse>) {
        sourceFlow.collect(AuthResponseFilterCollector(collector))
    }

    private class AuthResponseFilterCollector(private val collector: FlowCollector<WCResponse>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The source is typed as WCResponse, so the cast matches what the shared flow emits;
            // the collector is declared over Any? only to accept the values handed to emit.
            val response = value as WCResponse
            // Responses with any other params type are dropped silently, not emitted to the
            // downstream collector.
            if (response.params is AuthParams) {
                collector.emit(response)
            }
        }
    }
}
