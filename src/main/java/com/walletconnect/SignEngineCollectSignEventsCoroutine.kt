/*
 * Passes each engine event to the given engine by emitting it on P.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.type.EngineEvent

class SignEngineCollectSignEventsCoroutine(
    private val engine: SignEngine
) {
    suspend operator fun invoke(event: EngineEvent) {
        engine.P.emit(event)
    }
}
