/*
 * Wraps the throwable in SDKError and passes it to the engine's P.emit.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.SDKError

internal suspend fun SignEngine.emitSdkError(error: Throwable) {
    this.P.emit(SDKError(error))
}
