/*
 * Emits a ConnectionState carrying the given connected flag into the engine's event stream when
 * invoked.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.ConnectionState

class AuthConnectionStateCoroutine(
    private val engine: AuthEngine,
    private val connected: Boolean
) {

    suspend operator fun invoke() {
        engine.engineEvents.emit(ConnectionState(connected))
    }
}
