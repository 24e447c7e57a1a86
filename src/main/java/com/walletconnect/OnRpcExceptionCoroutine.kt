/*
 * Builds an error response for a failed in-page RPC request on the IO context and hands it to the
 * view model's request handler with the same URL.
 */
package com.walletconnect

import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel
import java.math.BigInteger

class OnRpcExceptionCoroutine(
    private val model: InPageViewModel,
    private val rpcRequest: RpcErrorData
) {

    suspend operator fun invoke() = BaseViewModel.withIoContext {
        OnRpcExceptionInnerCoroutine(model, rpcRequest).invoke()
    }

    class OnRpcExceptionInnerCoroutine(
        private val model: InPageViewModel,
        private val rpcRequest: RpcErrorData
    ) {

        suspend operator fun invoke() {
            val request = model.browserRepository.buildErrorResponse(
                code = rpcRequest.code,
                provider = rpcRequest.url,
                method = rpcRequest.method,
                inPageRequestId = BigInteger(rpcRequest.value)
            )
            model.handleRequest(request, rpcRequest.url)
        }
    }
}
