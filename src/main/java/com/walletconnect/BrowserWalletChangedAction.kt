/*
 * Runs on the IO context: it stores the chosen wallet as selected. Then, given a non-empty URL and
 * a balance used as the request id, it reports the selection to the browser repository and passes
 * the result to the view model's handleRequest.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigInteger
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel

class BrowserWalletChangedAction(
    private val url: String?,
    private val balance: BigInteger?,
    private val wallet: TotalWalletModel?,
    private val viewModel: InPageViewModel,
) {
    suspend operator fun invoke() {
        withIoContext {
            wallet ?: return@withIoContext
            viewModel.selectedWalletRepository.setSelectedWallet(WalletMappers.toTotalWalletDto(wallet))
            // The wallet stays saved even when no selection reply is sent.
            if (url.isNullOrEmpty()) return@withIoContext
            val balance = balance ?: return@withIoContext

            viewModel.browserRepository.onWalletSelected(
                walletAddress = wallet.walletAddress,
                requestId = balance,
                provider = url,
                currentUrl = viewModel.currentUrl,
            ).also { request -> viewModel.handleRequest(request, url) }
        }
    }
}
