/*
 * On the IO context, when invokeRequestForTopic returns false, resolves the ethereum address of
 * next and passes it to handleEvent without chain id.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

suspend fun `walletAddedCoroutine`(
    `viewModel`: WalletConnectViewModel,
    `walletId`: String,
    `next`: String,
) {
    withIoContext {
        if (!viewModel.walletConnectRepository.invokeRequestForTopic(walletId)) {
            val `addy` = viewModel.browserRepository.getNamespaceAddress(next, "ethereum")
            viewModel.handleEvent(wcConnection = addy, walletId = walletId, chainIdHex = null)
        }
    }
}
