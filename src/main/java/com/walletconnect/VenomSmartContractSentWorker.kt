/*
 * Builds a Venom send-external-message response and passes it, with the address, to the view
 * model.
 */
package com.walletconnect

import java.math.BigInteger
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel

class VenomSmartContractSentWorker(
    private val viewModel: InPageViewModel,
    private val amount: BigInteger,
    private val address: String,
    private val transaction: Transaction,
    private val extraData: String
) {

    suspend fun run() {
        // The names do not match: amount goes in as requestId, address as provider and extraData
        // as decodedTransaction.
        val request = viewModel.browserRepository.buildSendExternalMessageResponse(
            requestId = amount,
            provider = address,
            transaction = transaction,
            decodedTransaction = extraData
        )

        viewModel.handleRequest(request, address)
    }
}
