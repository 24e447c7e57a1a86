package com.walletconnect

import com.walletconnect.android.internal.common.model.SDKError

// Reports a failure while resubscribing to pending request topics as an engine error event
suspend fun AuthEngine.emitResubscribeError(exception: Exception) {
    // Collectors receive the failure wrapped in SDKError, not the raw exception.
    o.emit(SDKError(exception))
}
