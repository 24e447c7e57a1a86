package com.walletconnect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that only emits `true` values from an underlying [source] Boolean flow.
 */
class BooleanFlowFilter(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // False values are dropped; consecutive true values are each emitted, not deduplicated.
        source.collect { value -> if (value) collector.emit(value) }
    }
}
