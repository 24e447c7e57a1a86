/*
 * Handles the response to an auth request. It activates the pairing for the response topic and
 * stops if that topic is not among the current pairings. Otherwise it drops the topic from
 * PendingPairingStore and turns the JSON-RPC result or error into an AuthEvent sent through
 * sharedState.mutableEngineEvents. A successful result is rebuilt as a Cacao and checked by the
 * verifier, and a failed check becomes error 11004. Any exception is emitted as an SDKError rather
 * than thrown to the caller.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.JsonRpcResponse
import com.walletconnect.android.internal.common.model.SDKError
import com.walletconnect.android.internal.common.model.WCResponse
import com.walletconnect.android.internal.common.model.params.CoreAuthParams
import com.walletconnect.android.internal.common.signing.cacao.Cacao
import com.walletconnect.auth.common.json_rpc.AuthParams

suspend fun AuthResponseHandlerCoroutine(
    response: WCResponse,
    sharedState: PairingAuthHandler,
    localRequestParams: AuthParams.RequestParams
) {
    with(sharedState.mutableEngineEvents) {
        try {
            val responseTopic = response.topic
            // Activation runs before the pairing check, so it happens even when the handler then
            // returns early.
            sharedState.activatePairing(responseTopic, localRequestParams)

            // `also` is inline, so this return leaves the whole function: an unknown topic emits
            // nothing and stays in the pending set.
            sharedState.pairingInterface.getPairings().any { it.topic == responseTopic.value }.also { isPairingValid ->
                if (!isPairingValid) return
            }

            PendingPairingStore.pendingTopics.remove(responseTopic)

            val result = response.response

        // The two type checks exclude each other, so a response of neither type emits nothing.
        if (result is JsonRpcResponse.JsonRpcError) {
            emit(AuthEvent.Response(result.id, AuthResponse.Error(result.error.code, result.error.message)))
        }

        if (result is JsonRpcResponse.JsonRpcResult) {
            // A result of any other params type fails this cast, and the catch below emits it as
            // an SDKError.
            val params = result.result as CoreAuthParams.ResponseParams
            val cacao = Cacao(params.header, params.payload, params.signature)
            if (sharedState.cacaoVerifier.verify(cacao)) {
                emit(AuthEvent.Response(result.id, AuthResponse.Result(cacao)))
            } else {
                emit(AuthEvent.Response(result.id, AuthResponse.Error(11004, "Signature verification failed")))
            }
        }
        } catch (error: Exception) {
            emit(SDKError(error))
        }
    }
}
