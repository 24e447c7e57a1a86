/*
 * Turns the WCResponse for a session request into an engine JSON-RPC result or error, then emits
 * it with the topic, chain id and request method. An exception thrown during conversion or
 * emission is emitted as an SDKError instead.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.JsonRpcResponse
import com.walletconnect.android.internal.common.model.SDKError
import com.walletconnect.android.internal.common.model.WCResponse
import com.walletconnect.sign.common.model.vo.clientsync.session.params.SignParams
import com.walletconnect.sign.engine.model.EngineDO

suspend fun `sessionRequestResponseCoroutine`(
    `response`: WCResponse,
    `params`: SignParams.SessionRequestParams,
    `emitter`: OnSessionRequestResponseUseCase,
) {
    val `engineResponse`: EngineDO.JsonRpcResponse
    try {
        val `rpcResponse` = response.`response`
        if (`rpcResponse` is JsonRpcResponse.JsonRpcResult) {
            // The result is passed on as its toString text, so structured results arrive as a
            // string.
            `engineResponse` = EngineDO.JsonRpcResponse.JsonRpcResult(
                id = rpcResponse.id,
                result = rpcResponse.result.toString(),
            )
        } else if (`rpcResponse` is JsonRpcResponse.JsonRpcError) {
            `engineResponse` = EngineDO.JsonRpcResponse.JsonRpcError(
                id = rpcResponse.id,
                error = EngineDO.JsonRpcResponse.a(
                    rpcResponse.error.code,
                    rpcResponse.error.message,
                ),
            )
        } else {
            // A response that is neither a result nor an error lands in the catch below and is
            // emitted as an SDKError.
            throw NoWhenBranchMatchedException()
        }
        val `method` = params.request.method
        emitter.a.emit(
            EngineDO.j(
                response.topic.value,
                params.chainId,
                `method`,
                `engineResponse`,
            )
        )
    } catch (`e`: Exception) {
        emitter.a.emit(SDKError(`e`))
    }
}
