/*
 * Turns a shared WCRequest stream into a filtered Flow by wrapping each downstream collector. Each
 * call to collect subscribes to upstream anew, and since a SharedFlow never completes, that call
 * suspends until it is cancelled.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.WCRequest
import com.walletconnect.sign.common.model.vo.clientsync.session.params.SignParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

// Passes on only the requests whose params are SignParams.
class WCRequestFlow(private val upstream: SharedFlow<WCRequest>) : Flow<WCRequest> {
    override suspend fun collect(collector: FlowCollector<WCRequest>) {
        upstream.collect(SignParamsFilterCollector(collector))
    }

    private class SignParamsFilterCollector<T>(private val collector: FlowCollector<T>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast holds because this private collector is only created in collect with a
            // WCRequest collector.
            if ((value as WCRequest).params is SignParams) {
                collector.emit(value)
            }
        }
    }
}
