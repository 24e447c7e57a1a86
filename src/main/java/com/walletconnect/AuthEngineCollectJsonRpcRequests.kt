/*
 * Casts the request's params to auth request params, throwing if they are another type, and passes
 * both to authRequestHandler.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.WCRequest
import com.walletconnect.auth.common.json_rpc.AuthParams

private suspend fun AuthEngine.collectJsonRpcRequests(wcRequest: WCRequest) {
    with(wcRequest.params as AuthParams.RequestParams) {
        authRequestHandler.handle(wcRequest, this)
    }
}
