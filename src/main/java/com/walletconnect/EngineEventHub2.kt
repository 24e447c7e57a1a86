/*
 * Holds a stream of engine events in a private MutableSharedFlow and exposes it read-only through
 * asSharedFlow, so outside code can collect events but cannot emit them.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.type.EngineEvent
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.internal.common.storage.MetadataStorageRepositoryInterface
import com.walletconnect.android.verify.domain.ResolveAttestationIdUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EngineEventHub2(
    private val jsonRpcInteractor: JsonRpcInteractorInterface,
    private val pairingRepository: SequenceStorage,
    private val metadataStorage: MetadataStorageRepositoryInterface,
    private val resolveAttestationIdUseCase: ResolveAttestationIdUseCase,
) {
    /**
     * With default settings there is no replay and no buffer, so emit suspends until subscribers
     * take the event and a late subscriber misses earlier events.
     */
    private val engineEventFlow = MutableSharedFlow<EngineEvent>()
    val engineEventSharedFlow: SharedFlow<EngineEvent> = engineEventFlow.asSharedFlow()
}
