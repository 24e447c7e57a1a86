/*
 * On the IO context, asks the browser repository for a transaction-hash response built from the
 * address, data and value. It then passes that response and the address to the view model's
 * handleRequest.
 */
package com.walletconnect

import kotlin.Unit
import java.math.BigInteger
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel

internal class TransactionSentCoroutine(
    private val viewModel: InPageViewModel,
    private val value: BigInteger,
    private val address: String,
    private val data: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        BaseViewModel.withIoContext {
            viewModel.handleRequest(
                viewModel.browserRepository.buildTxHashResponse(address, data, value),
                address,
            )
        }
    }
}
