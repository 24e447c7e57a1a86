/*
 * Holds the JSON-RPC, pairing, key-management, proposal storage and logging dependencies together
 * with one shared stream of engine events. Events go into eventFlow, and readers get events, a
 * read-only view of that same flow.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.crypto.kmr.KeyManagementRepository
import com.walletconnect.android.internal.common.model.type.EngineEvent
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.pairing.client.PairingInterface
import com.walletconnect.android.pairing.handler.PairingControllerInterface
import com.walletconnect.foundation.util.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EngineEventHub3(
    val jsonRpcInteractor: JsonRpcInteractorInterface,
    val pairingController: PairingControllerInterface,
    val pairing: PairingInterface,
    val keyManagement: KeyManagementRepository,
    val scope: ProposalStorage,
    val logger: Logger
) {
    /**
     * With default settings there is no replay and no buffer. emit suspends until every current
     * subscriber takes the event, and an event emitted with no subscribers is lost.
     */
    val eventFlow: MutableSharedFlow<EngineEvent> = MutableSharedFlow()
    val events: SharedFlow<EngineEvent> = eventFlow.asSharedFlow()
}
