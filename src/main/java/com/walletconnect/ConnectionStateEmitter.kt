package com.walletconnect

import com.walletconnect.android.internal.common.model.ConnectionState

/**
 * Emits a connection state change into the sign engine's event flow.
 */
class ConnectionStateEmitter(
    private val signEngine: SignEngine,
) {

    /**
     * Each call emits an event, even when the state has not changed.
     */
    suspend fun emit(isConnected: Boolean) {
        val connectionState = ConnectionState(isConnected)

        signEngine.engineEvents.emit(connectionState)
    }
}
