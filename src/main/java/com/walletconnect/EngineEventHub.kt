/*
 * Holds a shared stream of engine events, where the private mutable flow emits and collectors see
 * only the read-only engineEventsFlow.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.type.EngineEvent
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.pairing.handler.PairingControllerInterface
import com.walletconnect.android.verify.domain.ResolveAttestationIdUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EngineEventHub(
    private val jsonRpcInteractor: JsonRpcInteractorInterface,
    private val pairingStore: ProposalStorage,
    private val resolveAttestationIdUseCase: ResolveAttestationIdUseCase,
    private val pairingController: PairingControllerInterface
) {
    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber has
     * taken the event, and a late subscriber misses earlier events.
     */
    private val _engineEvents = MutableSharedFlow<EngineEvent>()
    val engineEventsFlow: SharedFlow<EngineEvent> = _engineEvents.asSharedFlow()

}
