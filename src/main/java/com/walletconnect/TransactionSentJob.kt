package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigInteger

class TransactionSentJob (
    private val viewModel: WalletConnectViewModel,
    private val amount: BigInteger,
    private val address: String,
    private val transactionHash: String,
){

    suspend fun execute() {
        withIoContext {
            val event = viewModel.browserRepository.createSessionEvent(
                chainId = "ethereum",
                address = address,
                value = amount
            )
            // The transaction hash is sent as the event data.
            viewModel.handleEvent(
                event = event,
                data = transactionHash,
                null
            )
        }
    }
}
