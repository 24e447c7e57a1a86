package com.walletconnect

import fenbenia.digital.domain.NetworkTypeEnum

class TransactionStatusCoroutine(
    private val viewModel: TransactionStatusViewModel,
    private val hash: String,
    private val network: NetworkTypeEnum
) {

    /**
     * Wraps the status check in withIoContext; hash and network are forwarded unchanged.
     */
    suspend fun run() {
        BaseViewModel.withIoContext {
            TransactionStatusCheckCoroutine(
                viewModel = viewModel,
                hash = hash,
                network = network
            ).run()
        }
    }
}
