/*
 * Feeds a stream of Venom transactions into a TransferRequestViewModel. run starts a tracked
 * coroutine on the view model that collects the flow with collectLatest. For each pair it hides
 * the loading state, publishes the transaction, subscribes the paired handler and updates the
 * stored info of the selected wallet. When no flow was given, loading is hidden at once and
 * nothing is collected.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.data.dto.browser.results.venom.Transaction

class SendVenomTransferRoutine(
    private val viewModel: TransferRequestViewModel,
    private val transactionFlow: Flow<Pair<Transaction, VenomUnsignedMessageHandler>>?
) {

    inner class VenomTransferFlowCollector(
        private val flow: Flow<Pair<Transaction, VenomUnsignedMessageHandler>>? = transactionFlow
    ) {

        inner class VenomTransferCollector {

            suspend operator fun invoke(it: Pair<Transaction, VenomUnsignedMessageHandler>) {

                viewModel
                    .hideLoading()

                // The cast relies on venomTransaction being a MutableLiveData; setting value,
                // unlike postValue, must happen on the main thread.
                @Suppress("UNCHECKED_CAST")
                (viewModel
                    .venomTransaction as MutableLiveData<Transaction>)
                    .value = it
                    .first

                viewModel
                    .contractSubscriptions
                    .subscribe(
                        it
                            .second
                    )

                // The wallet repository is only updated when a wallet is selected; with none
                // selected this step does nothing.
                viewModel
                    .mutableSelectedWallet
                    .value
                    ?.let { wallet ->
                        viewModel
                            .walletRepository
                            .update(
                                wallet
                                    .toWalletInfo()
                            )
                    }
            }
        }

        private val collector: VenomTransferCollector = VenomTransferCollector()

        suspend operator fun invoke() {
            flow
                ?.collectLatest {
                    collector.invoke(it)
                }
                ?: viewModel
                    .hideLoading()
        }
    }

    suspend fun run() {
        val collector: VenomTransferFlowCollector = VenomTransferFlowCollector()

        viewModel
            .launchTracked {
                collector
                    .invoke()
            }
    }
}
