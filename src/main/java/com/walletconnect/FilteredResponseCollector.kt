package com.walletconnect

import com.walletconnect.android.internal.common.model.WCResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values whose WCResponse response id equals targetId. Every value is cast to
 * WCResponse, so any other type throws ClassCastException.
 */
class FilteredResponseCollector<T>(private val collector: FlowCollector<T>, private val targetId: Long) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as WCResponse).response.id == targetId) {
            collector.emit(value)
        }
    }
}
