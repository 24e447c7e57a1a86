/*
 * Holds a JSON-RPC interactor and an attestation resolver, and exposes engine events only through
 * a read-only view of a private shared flow.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.type.EngineEvent
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface
import com.walletconnect.android.verify.domain.ResolveAttestationIdUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class vl4(
    val a: JsonRpcInteractorInterface, private val b: ResolveAttestationIdUseCase
) {


    /**
     * It is created with no replay and no buffer, so events emitted while nothing collects are
     * lost.
     */
    private val c = MutableSharedFlow<EngineEvent>()
    val d: SharedFlow<EngineEvent> = c.asSharedFlow()
}
