package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigInteger

import kotlinx.coroutines.flow.collectLatest

import fenbenia.digital.data.dto.wallet.GasDto
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * Coroutine that observes gas price updates for the network of the
 * selected swap token and publishes the low, medium and high fee
 * presets via `mutableFeeInfo`.
 */
internal class ObserveGasPriceChangesCoroutine(private val viewModel: SwapViewModel) {
    suspend operator fun invoke() = withIoContext {
        observeNetworkGas()
    }

    private suspend fun observeNetworkGas() {
        // Without a swap token, or on a network without swap support, no gas updates are collected
        // and no presets are published.
        val network = viewModel.mutableSwapToken.value?.network ?: return
        if (!network.isSwapSupported) return

        // Suspends for as long as the flow emits, or until the enclosing coroutine is cancelled.
        viewModel.selectedWalletRepository.gasFlow().collectLatest { gas ->
            BaseViewModel.withMainContext { collectGasPrice(gas, network) }
        }
    }

    /**
     * Applies the buffered gas limit to the new gas price and recomputes
     * the low, medium and high priority presets.
     */
    private fun collectGasPrice(gas: GasDto?, network: NetworkTypeEnum) {
        // The buffer is reapplied on each emission from the current limit, so later limit changes
        // take effect with the next price.
        val bufferedGasLimit: BigInteger = viewModel.withGasBuffer(viewModel.currentGasLimit)

        // A null price leaves the previous gas model and fee presets unchanged.
        if (gas != null) {
            val gasModel = gas.toGasModel().apply { gasLimit = bufferedGasLimit }
            viewModel.gasFee = gasModel
            viewModel.gasLimit.value = gasModel.getMaxFeeGwei()
            // All three presets share one model and flags and differ only in priority; an unknown
            // source coin counts as non-native.
            val lowFee =
                gasModel.applyPriority(PriorityEnum.LOW, network.isLondon, viewModel.sourceCoin?.isNative ?: false)
            val mediumFee =
                gasModel.applyPriority(
                    PriorityEnum.MEDIUM,
                    network.isLondon,
                    viewModel.sourceCoin?.isNative ?: false
                )
            val highFee =
                gasModel.applyPriority(
                    PriorityEnum.HIGH,
                    network.isLondon,
                    viewModel.sourceCoin?.isNative ?: false
                )

            viewModel.mutableFeeInfo.value = FeeState(lowFee, mediumFee, highFee, null)
        }
    }
}
