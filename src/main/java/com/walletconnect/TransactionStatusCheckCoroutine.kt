/*
 * Passes the stored hash and network, unchanged, to the view model's status check and suspends
 * until it returns.
 */
package com.walletconnect

import fenbenia.digital.domain.NetworkTypeEnum

class TransactionStatusCheckCoroutine(
    private val viewModel: TransactionStatusViewModel,
    private val hash: String,
    private val network: NetworkTypeEnum
) {

    suspend fun run() {
        viewModel.checkTransactionStatus(hash, network)
    }
}
