package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import digital.fenbenia.nekoton_ffi.Transaction

import kotlinx.coroutines.flow.Flow

import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams

class VenomExternalSendCoroutine(
    private val viewModel: SmartContractViewModel,
    private val transactionFlow: Flow<Pair<Transaction, VenomTransactionHandler>>?,
    private val messageParams: VenomExternalMessageParams
) {

    /**
     * Runs on the view model's IO context. A null transactionFlow leads only to a gas fee refresh.
     */
    suspend fun run() = withIoContext {
        VenomExternalFlowCoroutine(
            flow = transactionFlow,
            viewModel = viewModel,
            params = messageParams
        ).run()
    }
}
