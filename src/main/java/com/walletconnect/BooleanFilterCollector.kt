/*
 * Forwards each emitted value downstream only when it is true; non-Boolean values throw on the
 * cast.
 */
package com.walletconnect

import kotlinx.coroutines.flow.FlowCollector

// Passes on only true values.
class BooleanFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
