/*
 * Holds a stream of engine events: the mutable shared flow stays private, so only this class can
 * emit, while collectors get a read-only view of it.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.type.EngineEvent
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EngineEventHolder(
    val jsonRpcInteractor: JsonRpcInteractorInterface,
    val scope: SequenceStorage
){

    /**
     * Has no replay and no buffer, so collectors that subscribe late never see earlier events.
     */
    private val _events: MutableSharedFlow<EngineEvent> = MutableSharedFlow()
    val events: SharedFlow<EngineEvent> = _events.asSharedFlow()
}
