/*
 * Passes on only those requests from a shared request stream whose params are authentication
 * requests. Each collect wraps the caller's collector in AuthRequestCollector and collects
 * upstream with it.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.WCRequest
import com.walletconnect.auth.common.json_rpc.AuthParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class AuthRequestFlow(private val upstream: SharedFlow<WCRequest>) : Flow<WCRequest> {
    override suspend fun collect(collector: FlowCollector<WCRequest>) {
        upstream.collect(AuthRequestCollector(collector))
    }

    internal class AuthRequestCollector(private val downstream: FlowCollector<WCRequest>):FlowCollector<WCRequest> {
        override suspend fun emit(value: WCRequest) {
            // Any other params type is dropped, so downstream never sees it.
            when(value.params) {
                is AuthParams.RequestParams -> downstream.emit(value)
                else -> {}
            }
        }
    }
}
