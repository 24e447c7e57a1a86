/*
 * Submits a prepared swap on the IO context. It reads the swap result and the selected wallet from
 * the view model, gets that wallet's private key, and sends the route's transaction with the
 * current gas settings. On success it records the transaction as pending and leaves the screen;
 * each failure instead posts a SwapErrorReason and stays.
 */
package com.walletconnect

import java.math.BigDecimal
import java.math.BigInteger
import fenbenia.digital.data.dto.swap.SwapErrorReason
import com.walletconnect.BaseViewModel.Companion.withIoContext

class SendSwapTransactionCoroutine(val viewModel: SwapReviewViewModel) {
    suspend fun invokeSuspend() {
        withIoContext {
            viewModel.showLoading()
            val swapResult = viewModel.swapInfoLiveData.value
            val selectedRoute = viewModel.selectedWalletLiveData.value
            val tx = swapResult?.transaction

            // Any missing input counts as an API error and is caught before a key is read.
            if (swapResult == null || selectedRoute == null || tx == null) {
                viewModel.swapError.postValue(SwapErrorReason.ApiError)
                return@withIoContext
            }

            val web3Gas = viewModel.gasModel().toGasDto()
            val network = selectedRoute.network
            val privateKey = viewModel.walletRepository.getWalletSecret(selectedRoute.walletAddress, network)

            // No stored key for this address and network is reported as a failed swap.
            if (privateKey == null) {
                viewModel.swapError.postValue(SwapErrorReason.SwapFailed)
                return@withIoContext
            }

            val transactionHash = viewModel.transactionRepository.sendTransactionWithNonce(
                privateKey,
                tx.to,
                network,
                web3Gas,
                tx.data,
                tx.value
            )

            // A null or empty hash means the send failed, so nothing is saved as pending.
            if (transactionHash.isNullOrEmpty()) {
                viewModel.swapError.postValue(SwapErrorReason.SwapFailed)
            } else {
                // The wallet address fills both address slots. The BigDecimal constructors throw
                // NumberFormatException if an amount text is not a number, such as an empty
                // string.
                viewModel.pendingTransactionsRepository.savePendingTransaction(
                    PendingTransactionDto(
                        selectedRoute.network,
                        selectedRoute.apiId,
                        selectedRoute.walletAddress,
                        selectedRoute.walletAddress,
                        transactionHash,
                        222,
                        WalletMappers.toTokenDto(viewModel.fromToken()),
                        WalletMappers.toTokenDto(viewModel.toTokenLazy.value),
                        viewModel.fromToken().isNative,
                        BigDecimal(viewModel.fromAmountText()),
                        BigDecimal(viewModel.toAmountData.value)
                    )
                )

                // The screen is left only on success, after the pending record is saved.
                viewModel.router.exit()
            }
        }
    }
}
