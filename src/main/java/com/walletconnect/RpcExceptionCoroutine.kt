/*
 * Turns an RPC error into an error response and passes it to handleEvent for that error's topic.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigInteger

suspend fun WalletViewModel.onRpcException(rpcError: RpcErrorData) = withIoContext {
    val event = browserRepository.buildErrorResponse(rpcError.code, rpcError.id, rpcError.message, BigInteger(rpcError.data))

    handleEvent(event, rpcError.topic, null)
}
