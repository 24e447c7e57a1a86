package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withMainContext
import java.math.BigDecimal
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.wallet.PriorityEnum

/**
 * Keeps the chosen custom gas fees or estimates new ones, then publishes the gas
 * estimate and whether the balance is too low for it.
 */
internal suspend fun SmartContractViewModel.calculateGasAndTime() = withMainContext {
    showLoading()
    var gasModel: GasModel? = selectedGasFees
    // Stored fees are kept only when priority is CUSTOM; otherwise they are re-estimated.
    if (gasModel == null || priority != PriorityEnum.CUSTOM) {
        gasModel = estimateGas()
    }
    gasModel?.run {
        // Stop if cancelled during estimation, before overwriting the stored fees. Early returns
        // here and below call resetState first.
        if (!coroutineContext.isActive) {
            resetState()
            return@withMainContext
        }
        selectedGasFees = this
        val wallet = selectedWallet.value ?: run {
            resetState()
            return@withMainContext
        }
        val network = wallet.network
        // Venom converts baseGas using the network decimals, e.g. 5000 with 3 decimals gives 5.
        val gasEth = if (network.networkGroup == AddressTypeEnum.VENOM) {
            BigDecimal(baseGas).toTokenAmount(network.decimals)
        } else {
            maxFeeEth
        }
        // Fiat price
        val fiatPrice = wallet.priceForCoin.multiply(gasEth)
        // currency on balance
        val currencyBalance = wallet.valueCoin
        // Not enough gas checker
        val addressType = providerLazy.value
        if (addressType == AddressTypeEnum.EVM) {
            // Minimum fees for EVM transaction
            val minFeeEvm = BigDecimal(requestModel.gasLimit ?: java.math.BigInteger.ZERO).toTokenAmount(network.decimals)
            // EVM requires gas plus the gas-limit amount; Venom compares only the gas-limit
            // amount.
            val minFee = gasEth + minFeeEvm

            mutableIsDelayed.value = minFee > currencyBalance
        }
        if (addressType == AddressTypeEnum.VENOM) {
            // Minimum fees for Venom transaction
            val minFeeVenom = BigDecimal(requestModel.gasLimit ?: java.math.BigInteger.ZERO).toTokenAmount(network.decimals)
            mutableIsDelayed.value = minFeeVenom > currencyBalance
        }

        mutableGasEstimate.value = FeeUiState(gasEth, fiatPrice, network.currency, priority, null, null)
    }
    resetState()
}
