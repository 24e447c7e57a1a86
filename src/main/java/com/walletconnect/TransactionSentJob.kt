/*
 * Reports a sent transaction to a wallet session: on the IO context it builds a hash response for
 * the request id and hands it to the view model with the session topic.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigInteger

class TransactionSentJob (
    private val viewModel: WalletViewModel,
    private val requestId: BigInteger,
    private val transactionHash: String,
    private val sessionTopic: String,
){

    suspend fun execute() {
        withIoContext {
            val event = viewModel.browserRepository.buildTxHashResponse(
                "ethereum",
                transactionHash,
                requestId
            )
            // The hash goes back to the session as the request's result.
            viewModel.handleEvent(
                event,
                sessionTopic,
                null
            )
        }
    }
}
