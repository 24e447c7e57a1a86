/*
 * Forwards SDK errors into the auth engine's engineEvents flow, suspending while emitting.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.SDKError

class InternalErrorCollector(private val engine: AuthEngine) {
    suspend fun collect(error: SDKError) {
        engine.engineEvents.emit(error)
    }
}
