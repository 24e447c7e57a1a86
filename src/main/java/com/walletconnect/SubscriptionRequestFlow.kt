/*
 * A cold flow that maps each RelayDTO.Subscription.Request from upstream into an nc5.a.c.a_2 and
 * emits it. It produces one output per input, in upstream order. No work runs until collect is
 * called, and each collect call restarts upstream.
 */
package com.walletconnect

import com.walletconnect.foundation.network.model.RelayDTO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionRequestFlow(private val upstream: Flow<RelayDTO.Subscription.Request>) : Flow<nc5.a.c.a_2> {
    override suspend fun collect(collector: FlowCollector<nc5.a.c.a_2>) {
        upstream.collect(object : FlowCollector<RelayDTO.Subscription.Request> {
            override suspend fun emit(value: RelayDTO.Subscription.Request) {
                val params = value.d
                val subscriptionData = params.b
                // The three top-level fields are copied unchanged. The nested objects are rebuilt
                // from fields of value.d, and the last two subscription fields are passed in the
                // order d, then c.
                val clientJsonRpc = nc5.a.c.a_2(
                    value.a, value.b, value.c, nc5.a.c.a_2.a_3(
                        params.a.a, nc5.a.c.a_2.a_3.a_4(
                            subscriptionData.a.a,
                            subscriptionData.b,
                            subscriptionData.d,
                            subscriptionData.c
                        )
                    )
                )
                collector.emit(clientJsonRpc)
            }
        })
    }
}
