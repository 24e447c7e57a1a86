/*
 * Converts the value to a BigInteger, builds an add-asset response on the IO dispatcher, and
 * passes it to handleRequest.
 */
package com.walletconnect

import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel

suspend fun onTokenAddedCoroutine(model: InPageViewModel, value: String, address: String) {
    BaseViewModel.withIoContext {
        model.handleRequest(
            model.browserRepository.buildAddAssetResponse(address, value.toBigInteger()),
            address
        )
    }
}
