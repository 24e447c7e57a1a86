/*
 * Passes each SDK error it receives to the sign engine by emitting it on the engine's
 * mutableEvents flow.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.model.SDKError

class SignEngineErrorCollector(private val engine: SignEngine) : suspend (SDKError) -> Unit {
    override suspend fun invoke(error: SDKError) {
        engine.mutableEvents.emit(error)
    }
}
