/*
 * Routes a JSON-RPC response to the sign engine handler that matches the type of its params. A
 * response whose params fit none of the four cases is dropped without effect.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.model.WCResponse
import com.walletconnect.sign.common.model.vo.clientsync.session.params.SignParams
import kotlinx.coroutines.supervisorScope

internal suspend fun SignEngine.collectJsonRpcResponses(response: WCResponse) {
    when (val params = response.params) {
        is SignParams.SessionProposeParams -> supervisorScope {
            sessionProposeResponse(response, sessionProposeResponseHandler, params)
        }

        is SignParams.SessionSettleParams -> supervisorScope {
            sessionSettleResponse(response, sessionSettleResponseHandler)
        }

        is SignParams.UpdateNamespacesParams -> supervisorScope {
            updateNamespacesResponse(response, updateNamespacesResponseHandler)
        }

        is SignParams.SessionRequestParams -> supervisorScope {
            sessionRequestResponse(response, params, sessionRequestResponseHandler)
        }

        else -> Unit
    }
}
