/*
 * Delivers one prepared JSON-RPC response through the given responder, inside a supervisor scope
 * that waits for it and rethrows any failure.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.JsonRpcResponse
import kotlinx.coroutines.supervisorScope

internal class RespondSessionRequestCoroutine(
    private val responder: SessionRequestResponder,
    private val response: JsonRpcResponse
) {
    suspend fun run() {
        supervisorScope {
            responder.sendResponse(response)
        }
    }
}
