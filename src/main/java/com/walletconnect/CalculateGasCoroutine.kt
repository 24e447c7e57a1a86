package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.AddressTypeEnum

class CalculateGasCoroutine : CoroutineRequest<TransactionFormViewModel>() {

    override suspend fun TransactionFormViewModel.launch() {
        withIoContext {
            if (localStorage.hasPendingCompletion()) {
                completionSource.value = Unit
            }
            // Non-VENOM networks reuse the already selected gas. Only VENOM networks request an
            // estimate.
            val gas = if (selectedWallet.network.networkGroup != AddressTypeEnum.VENOM) {
                selectedGas.value
            } else {
                val dto = transactionRepository.estimateGas(
                    network = selectedWallet.network,
                    contractAddress = selectedNft.contractAddress,
                    fromAddress = selectedWallet.walletAddress,
                    toAddress = selectedContact.address,
                    nftType = selectedNft.nftType,
                    null,
                    null
                )
                dto?.toGasModel()
            }
            // A missing gas value is reported as an error, and no fee is posted.
            if (gas == null) {
                validationSource.value = Pair(true, selectedWallet.network)
                return@withIoContext
            }
            // The VENOM fee is baseGas plus gasLimit, scaled by the network's decimals. Other
            // networks use maxFeeEth directly.
            val networkFee = if (selectedWallet.network.networkGroup == AddressTypeEnum.VENOM) {
                val sum = gas.baseGas + gas.gasLimit
                sum.toBigDecimal().toTokenAmount(selectedWallet.network.decimals)
            } else gas.maxFeeEth
            // The error is set only when the fee exceeds the coin balance. An equal balance
            // passes.
            val error = networkFee > selectedWallet.valueCoin
            validationSource.value = Pair(error, selectedWallet.network)
            feeSource.value = Pair(gas, selectedWallet.network)
        }
    }
}
