package com.walletconnect

import fenbenia.digital.data.dto.wallet.PriorityEnum

class ApproveTransactionJob(private val viewModel: SwapApproveViewModel) {
    suspend operator fun invoke() {
        // Missing params or wallet end the job silently. A gas or send failure reports the token
        // symbol through errorEvent instead.
        viewModel.withIoContext {
            val params = viewModel.approveParams.d() ?: return@withIoContext
            val wallet =
                viewModel.walletRepository.getWallet(params.account.address, params.account.networkType)
                    ?: return@withIoContext
            val gas = viewModel.swapRepository.getGas(
                address = params.token.address,
                sender = params.account.address,
                message = params.message,
                networkType = params.account.networkType
            )?.toGasModel()?.forPriority(
                gasPriorityEnum = viewModel.gasPriority.value as PriorityEnum,
                isLondon = params.account.networkType.isLondon(),
                native = params.token.isNative
            )
            if (gas == null) {
                viewModel.errorEvent.l(params.token.symbol)
                return@withIoContext
            }
            val transaction = viewModel.swapRepository.sendApproveTransaction(
                wallet,
                params.expectedOutputToken,
                params.account.networkType,
                gas.toGasDto(),
                params.token.isNative,
                params.token.address,
                params.message
            )

            // A null or empty hash counts as a failed send.
            if (transaction.isNullOrEmpty()) {
                viewModel.errorEvent.l(params.token.symbol)
                return@withIoContext
            }

            viewModel.sendEvent(
                AnalyticsEvent3(
                    networkType = params.account.networkType.apiName,
                    swapOperation = 1,
                    fiatAmount = params.token.fiatAmount ?: ""
                )
            )

            // The approval is recorded as pending with the account as both sender and recipient,
            // and its token is read from tokenState rather than params.
            viewModel.pendingTransactions.add(
                PendingTransactionDto(
                    toAddress = params.account.address,
                    txHash = transaction,
                    walletAddress = params.account.address,
                    walletApiId = params.account.apiId,
                    networkType = params.account.networkType,
                    isFromNativeToken = (viewModel.tokenState.value as TokenModel).isNative,
                    txType = 111,
                    fromToken = WalletMapper.toTokenDto(viewModel.tokenState.value as TokenModel)
                )
            )
            // Listeners hear of the sent transaction only after analytics and the pending record
            // are done.
            viewModel.transactionSent.l(transaction)
        }
    }
}
