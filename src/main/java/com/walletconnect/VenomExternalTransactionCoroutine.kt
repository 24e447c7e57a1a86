/*
 * Handles one transaction result from a Venom external message. It resets the view model's state
 * and decodes the transaction with the message's abi and method when one is present. It then
 * publishes the mapped transaction with its decoded data, or null, unsubscribes the handler, and
 * finally saves the selected wallet if there is one.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler
import digital.fenbenia.nekoton_ffi.Transaction

import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams

class VenomExternalTransactionCoroutine(
    private val viewModel: SmartContractViewModel,
    private val params: VenomExternalMessageParams
) {

    suspend fun run(pair: Pair<Transaction?, GenericContractSubscriptionHandler>) {
        viewModel.resetState()
        val decodedData = pair.first?.let { transaction ->
            viewModel.browserRepository.decodeVenomTransaction(transaction, params.abi, params.method)
        }

        // A null transaction publishes null, so observers see no result rather than the previous
        // one.
        viewModel.mutableSendResult.value =
            pair.first?.let { VenomTransactionMappers.toTransactionDto(it) to decodedData }
        viewModel.venomSubscriptionHandler.unsubscribe(pair.second)

        viewModel.selectedWallet.value
            ?.let(WalletMappers::toTotalWalletDto)
            ?.let { wallet -> viewModel.walletRepository.updateWallet(wallet, false) }
    }
}
