/*
 * Wraps the given error in an SDKError and emits it.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.SDKError

suspend fun `resubscribeErrorCoroutine`(
    `authEngine`: AuthEngine,
    `error`: Throwable,
) {
    authEngine.o.emit(SDKError(error))
}
