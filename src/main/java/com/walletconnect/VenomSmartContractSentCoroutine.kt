/*
 * Runs the Venom external-message send: a worker builds the response, and the in-page view model
 * handles it.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigInteger
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel

/**
 * Keeps the five request values only to pass them on to the worker. It reads none of them itself.
 */
class VenomSmartContractSentCoroutine(
    private val viewModel: InPageViewModel,
    private val amount: BigInteger,
    private val address: String,
    private val transaction: Transaction,
    private val extraData: String
) {

    /**
     * Hands the whole request to VenomSmartContractSentWorker inside withIoContext,
     * passing all five arguments through unchanged.
     */
    suspend fun run() {
        withIoContext {
            VenomSmartContractSentWorker(
                viewModel = viewModel,
                amount = amount,
                address = address,
                transaction = transaction,
                extraData = extraData
            ).run()
        }
    }
}
