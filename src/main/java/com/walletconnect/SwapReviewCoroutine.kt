/*
 * Extension on SwapViewModel that, inside withIoContext, builds a gas estimate for the selected
 * priority and opens the new-order screen only when every swap input is present.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigDecimal
import fenbenia.digital.domain.NetworkTypeEnum

suspend fun SwapViewModel.reviewSwap(nte: NetworkTypeEnum) {
    withIoContext {
        val slippage = slippageState.value
        val estimatedGas = gasFee?.gasLimit
        // Falls back to a default GasModel when no default gas exists for the network; either way
        // the gas limit is then replaced by the buffered current limit.
        val estimate = transactionRepository.getDefaultGas(nte)?.toGasModel()
            ?.applyPriority(selectedPriority, nte.isLondon, sourceCoin?.isNative == true) ?: GasModel()
        estimate.gasLimit = withGasBuffer(currentGasLimit)
        // If any input is missing or the amount is zero, nothing happens. The gas string passed on
        // comes from gasFee, not from estimate.
        if (sourceCoin != null && targetCoin != null && tokenAmount.compareTo(BigDecimal.ZERO) != 0 && toTokenAmount != null && slippage != null && estimatedGas != null) {
            val screen = swapScreens.newOrder(
                sourceCoin!!,
                targetCoin!!,
                tokenAmount.toPlainString(),
                toTokenAmount!!.toPlainString(),
                slippage.toPlainString(),
                estimatedGas.toString(),
                estimate,
                selectedPriority
            )
            router.navigate(screen)
            // Runs only after navigation, so jobs are cancelled only when the order screen was
            // opened.
            cancelJobs()
        }
    }
}
