/*
 * Polls a transaction's status. A tick is emitted at once and then every five seconds on the IO
 * dispatcher, and each tick launches a status-check job on the view model.
 */
package com.walletconnect

import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import fenbenia.digital.domain.NetworkTypeEnum

class ObserveTransactionStatus(
    private val viewModel: TransactionStatusViewModel,
    private val transactionHash: String,
    private val networkType: NetworkTypeEnum,
) {
    suspend operator fun invoke() {
        // Ticks every 5 seconds until the collecting coroutine is no longer active
        flow {
            while (true) {
                emit(Unit)
                delay(5000L)

                if (!currentCoroutineContext().isActive) {
                    break
                }
            }
        }.flowOn(Dispatchers.IO).collect {
            // Each tick builds a fresh TransactionStatusCoroutine with the same hash and network,
            // and invoke stays suspended for as long as the tick flow is collected.
            BaseViewModel.launchJob(viewModel) {
                TransactionStatusCoroutine(
                    viewModel,
                    transactionHash,
                    networkType
                ).run()
            }
        }
    }
}
