/*
 * Builds a swap quote request from the selected wallet and the review screen's tokens, amount,
 * slippage and gas, and runs it on the IO context. A successful response is stored and the user is
 * sent to PIN verification, and a null response posts an API error instead.
 */
package com.walletconnect

import kotlin.Unit
import java.math.BigDecimal
import java.math.BigInteger
import fenbenia.digital.data.dto.swap.SwapErrorReason
import com.walletconnect.BaseViewModel.Companion.withIoContext

internal suspend fun SwapReviewViewModel.onSwapClicked() = withIoContext {
    // With no selected wallet nothing is fetched and no error is posted.
    selectedWalletLiveData.value?.let { wallet ->
        val slippage = slippageLiveData.value
        // maxFeeGwei is multiplied by 10^9 and sent as a decimal string, e.g. 30 becomes
        // 30000000000.
        val gasInGwei = gasModel().maxFeeGwei.multiply(BigInteger.valueOf(1_000_000_000L)).toString()
        val payload = "0"
        // fromAmountText must parse as a BigDecimal, or the constructor throws. The amount is then
        // converted by the source token's decimals before being sent.
        swapRepository.fetchSwap(
            wallet.network.chainId,
            fromToken().tokenAddress,
            toTokenLazy.value.tokenAddress,
            BigDecimal(fromAmountText()).toTokenUnits(fromToken().decimals).toString(),
            wallet.walletAddress,
            slippage,
            gasInGwei,
            payload
        )?.also {
            swapInfoLiveData.value = it
            // The PIN screen opens in VERIFY mode only after the swap info is stored.
            router.navigate(authScreens.pinScreen(PinState.VERIFY))
        } ?: run {
            swapError.postValue(SwapErrorReason.ApiError)
        }
        // Makes the block yield Unit on both the success and the error path.
        Unit
    }
}
