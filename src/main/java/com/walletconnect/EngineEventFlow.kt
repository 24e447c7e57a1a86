/*
 * Keeps engine events in a private mutable shared flow and exposes them to collectors only as a
 * read-only shared flow.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.type.EngineEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EngineEventFlow {
    private val mutableEvents = MutableSharedFlow<EngineEvent>()
    val events = mutableEvents.asSharedFlow()
}
