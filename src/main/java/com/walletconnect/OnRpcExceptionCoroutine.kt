package com.walletconnect

import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel
import java.math.BigInteger

class OnRpcExceptionCoroutine(
    private val model: InPageViewModel,
    private val rpcRequest: RpcErrorData
) {

    suspend operator fun invoke() = model.withIoContext {
        OnRpcExceptionInnerCoroutine(model, rpcRequest).invoke()
    }

    class OnRpcExceptionInnerCoroutine(
        private val model: InPageViewModel,
        private val rpcRequest: RpcErrorData
    ) {

        suspend operator fun invoke() {
            // BigInteger(String) throws NumberFormatException unless value is a decimal integer
            // string, so a missing value must arrive as "0", not empty.
            val request = model.browserRepository.buildRequest(
                id = rpcRequest.id,
                url = rpcRequest.url,
                methodName = rpcRequest.method,
                value = BigInteger(rpcRequest.value)
            )
            InPageViewModel.handleRequest(model, request, rpcRequest.url)
        }
    }
}
