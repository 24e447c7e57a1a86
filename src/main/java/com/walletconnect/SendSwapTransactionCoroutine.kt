package com.walletconnect

import java.math.BigDecimal
import java.math.BigInteger
import fenbenia.digital.data.dto.swap.SwapErrorReason
import fenbenia.digital.data.dto.wallet.GasDto

class SendSwapTransactionCoroutine(val viewModel: SwapReviewViewModel) {
    suspend fun invokeSuspend() {
        viewModel.withIoContext {
            onSwapStarted(null)
            val swapResult = viewModel.swapResult.d()
            val selectedRoute = viewModel.selectedRoute.d()
            val tx = swapResult?.transaction

            // A missing swap result, route or transaction is reported as ApiError before any gas
            // or key lookup.
            if (swapResult == null || selectedRoute == null || tx == null) {
                viewModel.swapFailure.l(SwapErrorReason.ApiError)
                return@withIoContext
            }

            // The gas price text must be a base-10 integer string, or the BigInteger constructor
            // throws.
            val web3Gas = GasDto(
                viewModel.gasInfo().gasLimit,
                BigInteger(viewModel.gasPriceText.value),
                viewModel.gasInfo().speed
            )
            val network = selectedRoute.network
            val privateKey = viewModel.walletRepository.getPrivateKey(selectedRoute.address, network)

            // Without a private key for the route address, the swap ends as SwapFailed and nothing
            // is sent.
            if (privateKey == null) {
                viewModel.swapFailure.l(SwapErrorReason.SwapFailed)
                return@withIoContext
            }

            val transactionHash = viewModel.transactionRepository.sendTransaction(
                privateKey,
                tx.to,
                network,
                web3Gas,
                tx.data,
                tx.value
            )

            // A null or empty hash counts as failure, so no event, pending entry or navigation
            // follows.
            if (transactionHash.isNullOrEmpty()) {
                viewModel.swapFailure.l(SwapErrorReason.SwapFailed)
            } else {
                // Missing coin names are sent as empty strings.
                val walletValue = viewModel.walletState().name ?: ""
                val targetValue = viewModel.targetCoin.value.name ?: ""

                viewModel.sendEvent(
                    IncorrectPasswordEvent(selectedRoute.network.apiName, walletValue, targetValue)
                )

                // The route address fills both address fields of the pending entry.
                viewModel.pendingTransactionsRepository.addPendingTransaction(
                    PendingTransactionDto(
                        selectedRoute.network,
                        selectedRoute.walletId,
                        selectedRoute.address,
                        selectedRoute.address,
                        transactionHash,
                        222,
                        TokenDtoMapper.map(viewModel.walletState()),
                        TokenDtoMapper.map(viewModel.targetCoin.value),
                        viewModel.walletState().isNative,
                        BigDecimal(viewModel.tokenAmount()),
                        BigDecimal(viewModel.toTokenAmount.value)
                    )
                )

                viewModel.router.c()
            }
        }
    }
}
