package com.walletconnect

import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.reactive.openSubscription
import org.reactivestreams.Publisher

/**
 * Adapts a Reactive Streams publisher so its elements can be pushed into a Flow collector.
 */
internal class FlowStreamAdaptCollector(val flow: Publisher<Any?>) {

    suspend inline fun collect(collector: FlowCollector<Any?>) {
        // Emits every element of the subscription; the channel is cancelled when done or on failure
        return flow.openSubscription().consumeEach { collector.emit(it) }
    }
}
