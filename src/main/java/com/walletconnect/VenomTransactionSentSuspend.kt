/*
 * A suspending action that switches to the IO context through withIoContext. There it builds a
 * transaction response from the amount, name and transaction using the view model's browser
 * repository, then passes that response and the name to handleRequest.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigInteger

import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel

class VenomTransactionSentSuspend(
    private val model: InPageViewModel, private val amount: BigInteger, private val name: String, private val transaction: Transaction
) {
    suspend operator fun invoke() {
        withIoContext {
            model.handleRequest(model.browserRepository.buildTransactionResponse(amount, name, transaction), name)
        }
    }
}
