/*
 * Passes a WCResponse, read as an auth request reply, to handleAuthResponse along with the pairing
 * handler.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.WCResponse
import com.walletconnect.auth.common.json_rpc.AuthParams
import kotlinx.coroutines.supervisorScope

suspend fun AuthEngine.collectAuthResponse(
    wcResponse: WCResponse
) {
    // Throws ClassCastException when params are not AuthParams.RequestParams.
    val requestsParams = (wcResponse.params as AuthParams.RequestParams)
    supervisorScope {
        handleAuthResponse(wcResponse, pairingHandler, requestsParams)
    }
}
