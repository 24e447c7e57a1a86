/*
 * Computes the fee for a pending transfer on the IO context and posts the results to the view
 * model's LiveData. VENOM networks get a fresh NFT-send estimate from the transaction repository,
 * while other networks reuse the already selected gas. A missing estimate posts an error state and
 * stops. Otherwise the fee is checked against the wallet's coin balance, and both the flag and the
 * gas are posted.
 */
package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.AddressTypeEnum
import com.walletconnect.BaseViewModel.Companion.withIoContext

class CalculateGasCoroutine : CoroutineRequest<TransactionFormViewModel>() {

    override suspend fun TransactionFormViewModel.launch() {
        withIoContext {
            // When PIN is enabled, completion is posted before any gas work starts, whatever the
            // outcome below.
            if (localStorage.isPinEnabled()) {
                completion.postValue(Unit)
            }
            val gas = if (selectedWallet.network.networkGroup != AddressTypeEnum.VENOM) {
                selectedGas.value
            } else {
                val dto = transactionRepository.calculateSendNftGas(
                    selectedWallet.network,
                    selectedNft.nftAddress,
                    selectedWallet.walletAddress,
                    selectedContact.address,
                    selectedNft.nftContract,
                    null,
                    null
                )
                dto?.toGasModel()
            }
            // A null here comes from a failed or empty VENOM estimate or from no selected gas. It
            // posts the error flag and skips the fee post.
            if (gas == null) {
                networkState.postValue(Pair(true, selectedWallet.network))
                return@withIoContext
            }
            val networkFee = if (selectedWallet.network.networkGroup == AddressTypeEnum.VENOM) {
                // For VENOM the fee is base gas plus limit, converted with the network's decimals.
                // Other networks use maxFeeEth as is.
                val sum = gas.baseGas + gas.gasLimit
                sum.toBigDecimal().toTokenAmount(selectedWallet.network.decimals)
            } else gas.maxFeeEth
            // The flag is true only when the fee is strictly above the balance, so a fee equal to
            // the balance passes.
            val error = networkFee > selectedWallet.valueCoin
            networkState.postValue(Pair(error, selectedWallet.network))
            fee.postValue(Pair(gas, selectedWallet.network))
        }
    }
}

/** The review's fee and send check, computed when the screen opens. */
fun TransactionFormViewModel.calculateGas() = launchTracked { with(CalculateGasCoroutine()) { launch() } }
