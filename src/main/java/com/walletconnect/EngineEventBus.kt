/*
 * Exposes a read-only view of a shared stream of engine events; the constructor values are kept
 * but not used here.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.type.EngineEvent
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EngineEventBus(val jsonRpcInteractor: JsonRpcInteractorInterface, val logger: SequenceStorage) {
    /**
     * With no replay or buffer, emit waits for current subscribers, and an event emitted with none
     * is lost.
     */
    val engineEvents: MutableSharedFlow<EngineEvent> = MutableSharedFlow()
    val engineEventFlow: SharedFlow<EngineEvent> = engineEvents.asSharedFlow()
}
