package com.walletconnect

import digital.fenbenia.nekoton_ffi.Transaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams

class VenomExternalFlowCoroutine(
    private val flow: Flow<Pair<Transaction, VenomTransactionHandler>>?,
    private val viewModel: SmartContractViewModel,
    private val params: VenomExternalMessageParams
) {

    suspend fun run() {
        if (flow != null) {
            // collectLatest cancels handling of the previous pair when a new one arrives, so only
            // the newest finishes.
            flow.collectLatest { pair ->
                VenomExternalTransactionCoroutine(
                    viewModel = viewModel,
                    params = params
                ).run(pair)
            }
        } else {
            // Without a flow there is no transaction to wait for, so only the state is reset.
            viewModel.resetState()
        }
    }
}
