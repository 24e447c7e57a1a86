/*
 * Forwards an engine event into the auth engine's o flow, suspending until emit returns.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.type.EngineEvent

class wq(private val engine: AuthEngine) {
    suspend operator fun invoke(event: EngineEvent) {
        engine.o.emit(event)
    }
}
