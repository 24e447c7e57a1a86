/*
 * Holds the engine's collaborators and owns its event stream. The mutable flow stays private and
 * is exposed only as a read-only SharedFlow, so only code inside this class can emit.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.crypto.kmr.KeyManagementRepository
import com.walletconnect.android.internal.common.model.type.EngineEvent
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.foundation.util.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EngineDependencies(
    val jsonRpcInteractor: JsonRpcInteractorInterface,
    val sessionStore: SequenceStorage,
    val keyManagement: KeyManagementRepository,
    val logger: Logger,
) {
    /**
     * With the default no replay and no buffer, emit waits until every current subscriber takes
     * the event, and events emitted with no subscribers are lost.
     */
    private val _eventFlow = MutableSharedFlow<EngineEvent>()
    val eventFlow = _eventFlow.asSharedFlow()
}
