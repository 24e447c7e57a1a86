/*
 * Applies each transaction from a flow to a SmartContractViewModel inside
 * BaseViewModel.withMainContext. For each pair it resets the view model's state, stores the
 * transaction, unsubscribes the paired handler and saves the selected wallet.
 */
package com.walletconnect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.data.dto.browser.results.venom.Transaction

class VenomSendContractJob constructor(
    private val viewModel: SmartContractViewModel,
    private val flow: Flow<Pair<Transaction,VenomUnsignedMessageHandler>>?
) {
    suspend fun run() {
        BaseViewModel.withMainContext {
            // collectLatest cancels the handling of an earlier pair when a new one arrives, so
            // only the newest is sure to finish.
            flow?.collectLatest {
                viewModel.resetState()
                viewModel.mutableTransaction.value = it.first
                viewModel.venomSubscriptionHandler.unsubscribe(it.second)
                viewModel.mutableSelectedWallet.value?.let {
                    viewModel.walletRepository.updateWallet(
                        WalletMappers.toTotalWalletDto(it), false
                    )
                }
            } ?: viewModel.resetState() // without a flow only the state is reset
        }
    }
}
