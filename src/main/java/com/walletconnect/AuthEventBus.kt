/*
 * Pairs a JSON-RPC interactor and sequence storage with one stream of engine events.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.type.EngineEvent
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AuthEventBus(
val jsonRpcInteractor: JsonRpcInteractorInterface,
val sdkStore: SequenceStorage
) {
    /**
     * Producers emit here, and consumers should collect events. With no replay, an event emitted
     * before a subscriber starts collecting is never seen by that subscriber.
     */
    val mutableEvents = MutableSharedFlow<EngineEvent>()
    val events: SharedFlow<EngineEvent> = mutableEvents.asSharedFlow()
}
