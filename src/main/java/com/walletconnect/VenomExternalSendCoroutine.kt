package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withMainContext
import digital.fenbenia.nekoton_ffi.Transaction

import kotlinx.coroutines.flow.Flow

import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams

class VenomExternalSendCoroutine(
    private val viewModel: SmartContractViewModel,
    private val transactionFlow: Flow<Pair<Transaction, VenomTransactionHandler>>?,
    private val messageParams: VenomExternalMessageParams
) {

    /**
     * Runs on the main context, where the results are published. A null transactionFlow only resets the state.
     */
    suspend fun run() = withMainContext {
        VenomExternalFlowCoroutine(
            flow = transactionFlow,
            viewModel = viewModel,
            params = messageParams
        ).run()
    }
}
