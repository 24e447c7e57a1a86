/*
 * Passes on only the WCResponse values whose params are SignParams and drops all others. Each
 * collect subscribes anew to the upstream SharedFlow and, like it, never completes by itself.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.WCResponse
import com.walletconnect.sign.common.model.vo.clientsync.session.params.SignParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class SignResponseFilterFlow(private val upstreamFlow: SharedFlow<WCResponse>) : Flow<WCResponse> {
    override suspend fun collect(collector: FlowCollector<WCResponse>) {
        upstreamFlow.collect(FilteringCollector(collector))
    }

    private class FilteringCollector(
        private val collector: FlowCollector<WCResponse>
    ) : FlowCollector<WCResponse> {

        override suspend fun emit(value: WCResponse) {
            // Any other params type, including null, matches no branch and is dropped.
            when (value.params) {
                is SignParams -> collector.emit(value)
            }
        }
    }
}
