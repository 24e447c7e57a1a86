/*
 * Sends an approve transaction from a background IO context, using the parameters and state held
 * by SwapApproveViewModel. It loads the wallet secret, estimates gas, adjusts the gas for the
 * chosen priority, and then signs and sends. A missing parameter or secret ends the job without an
 * event. A failed gas estimate or an empty result posts the token symbol to errorEvent. On success
 * it records an analytics event and a pending transaction, then posts the transaction string to
 * transactionSent.
 */
package com.walletconnect

import fenbenia.digital.data.dto.wallet.PriorityEnum
import java.math.BigDecimal

class ApproveTransactionJob(private val viewModel: SwapApproveViewModel) {
    suspend operator fun invoke() {
        viewModel.withIoContext {
            val params = viewModel.approveParams.value ?: return@withIoContext
            val wallet =
                viewModel.walletRepository.getWalletSecret(params.account.address, params.account.networkType)
                    ?: return@withIoContext
            // A null from the estimate or from toGasModel skips applyPriority, so gas is null
            // below.
            val gas = viewModel.transactionRepository.estimateGas(
                params.token.address,
                params.account.address,
                params.message,
                params.account.networkType
            )?.toGasModel()?.applyPriority(
                viewModel.gasPriority.value as PriorityEnum,
                params.account.networkType.isLondon,
                params.token.isNative
            )
            if (gas == null) {
                viewModel.errorEvent.postValue(params.token.symbol)
                return@withIoContext
            }
            val transaction = viewModel.transactionRepository.sendSignedTransaction(
                wallet,
                params.expectedOutputToken,
                params.account.networkType,
                gas.toGasDto(),
                params.token.isNative,
                params.token.address,
                params.message
            )

            // A null or empty string counts as a failure and posts the same event as a failed gas
            // estimate.
            if (transaction.isNullOrEmpty()) {
                viewModel.errorEvent.postValue(params.token.symbol)
                return@withIoContext
            }

            viewModel.sendEvent(
                AnalyticsEvent3(
                    params.account.networkType.apiName,
                    1,
                    params.token.fiatAmount ?: ""
                )
            )

            // Saved before transactionSent is posted. Observers of that event can therefore expect
            // the pending entry to already exist.
            viewModel.pendingTransactionsRepository.savePendingTransaction(
                PendingTransactionDto(
                    params.account.networkType,
                    params.account.apiId,
                    params.account.address,
                    params.account.address,
                    transaction,
                    111,
                    WalletMappers.toTokenDto(viewModel.tokenState.value as TokenModel),
                    (viewModel.tokenState.value as TokenModel).isNative,
                    BigDecimal.ZERO,
                    1024,
                )
            )
            viewModel.transactionSent.postValue(transaction)
        }
    }
}
