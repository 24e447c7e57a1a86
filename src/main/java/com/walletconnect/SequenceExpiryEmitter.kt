/*
 * Wraps the given exception in SDKError and emits it through engine.P.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.SDKError

internal class SequenceExpiryEmitter(private val engine: SignEngine, private val error: java.lang.Exception) {
    suspend fun emit() {
        engine.P.emit(SDKError(error))
    }
}
