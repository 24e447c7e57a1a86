/*
 * Builds the swap review data on the IO context and decides whether the swap may go ahead. It
 * reads the selected wallet, works out USD values, gas text and price impact from the current
 * amounts, then posts one SwapReviewUiModel to reviewState. A permission state is then chosen in
 * order. Too little balance ends the flow. A still-pending transaction for the same source token
 * starts an observer for that transaction. Otherwise the allowance decides between ALLOWED and
 * REQUIRES_APPROVE.
 */
package com.walletconnect

import java.math.BigDecimal
import java.math.BigInteger
import fenbenia.digital.data.dto.swap.SwapErrorReason
import fenbenia.digital.data.dto.swap.SwapPermissionState
import com.walletconnect.BaseViewModel.Companion.withIoContext

internal suspend fun SwapReviewViewModel.loadReviewData() = withIoContext {
    showLoading()

    // Without a selected wallet the function returns before any review state or permission state
    // is posted.
    val wallet = selectedWalletRepository.getSelectedWallet() ?: return@withIoContext
    val walletDto = WalletMappers.toTotalWalletModel(wallet)
    selectedWalletLiveData.value = walletDto
    // BigDecimal(String) throws NumberFormatException if the amount text is not a plain number.
    val fromAmountBig = BigDecimal(fromAmountText())
    val fromValueUsdBig = fromAmountBig * fromToken().coefficientUsd
    val toAmountBigState = BigDecimal(toAmountData.value)
    val toValueUsdBig = toAmountBigState * toTokenLazy.value.coefficientUsd
    val gasEthBig = gasModel().maxFeeEth
    val gasUsdRaw = gasEthBig.multiply(walletDto.priceForCoin)
    val gasUsdText = gasUsdRaw.toString()
    val gasUsdValue = gasUsdText.formatDecimal(2)
    val gasUsdPadded = gasUsdValue.padDecimals()
    // Gas is shown in the network currency, followed by its USD value padded to two decimals.
    val gasTextBig = "$gasEthBig ${walletDto.network.currency} (\$$gasUsdPadded)"
    val priceImpactBigRaw = fromValueUsdBig.subtract(toValueUsdBig).abs()
    // Price impact is the USD difference taken as a share of the source USD value. For example,
    // 100 in and 98 out gives 2, which is 2%. If divideSafely returns null, the percentage falls
    // back to zero.
    val priceImpactBigPct = priceImpactBigRaw.divideSafely(fromValueUsdBig)?.multiply(BigDecimal.valueOf(100)) ?: BigDecimal.ZERO
    val priceImpactPadded = priceImpactBigRaw.formatPlain(2).padDecimals()
    val priceImpactPct = priceImpactBigPct.formatPlain(2)
    val priceImpactText = "-\$$priceImpactPadded ($priceImpactPct%)"
    // A zero amount always counts as enough. Otherwise the balance must be strictly greater than
    // what is needed. For example, a native balance of 1.01 against an amount of 1 plus 0.01 gas
    // is not enough.
    val isBalanceEnough = fromAmountText().toBigDecimal().signum() == 0 || run {
        val gasEthBig = gasModel().maxFeeEth   // BigDecimal
        if (fromToken().isNative) {
            val needNative = BigDecimal(fromAmountText()) + gasEthBig
            fromToken().balanceToken > needNative
        } else {
            val tokenEnough = fromToken().balanceToken > BigDecimal(fromAmountText())
            // A token swap also needs native coin to pay the gas.
            val nativeEnough = walletDto.valueCoin > gasEthBig
            tokenEnough && nativeEnough
        }
    }
    val raw = slippageLiveData.value.toBigDecimal()
    reviewState.postValue(SwapReviewUiModel(
        fromToken(),
        toTokenLazy.value,
        fromAmountBig,
        fromValueUsdBig,
        toAmountBigState,
        toValueUsdBig,
        gasTextBig,
        raw,
        priceImpactBigPct,
        priceImpactText,
        isBalanceEnough
    ))

    val currentFromCoingeckoId = fromToken().coingeckoId ?: ""
    val currentToCoingeckoId = toTokenLazy.value.coingeckoId ?: ""
    val currentNet = walletDto.network.apiName
    // This path sends the analytics event with false and skips the pending and allowance lookups.
    if (!isBalanceEnough) {
        sendEvent(
            WalletAnalyticsEvent(currentFromCoingeckoId, currentToCoingeckoId, currentNet, false)
        )
        permissionState.postValue(SwapPermissionState.INSUFFICIENT_FUNDS)
        return@withIoContext
    }

    val pending = pendingTransactionsRepository.getPendingTransactionsForAddress(
        walletAddress = walletDto.walletAddress,
        network = walletDto.network.apiName
    ).firstOrNull {
        // Settled once the node has its receipt; until then (or while the node cannot say) it blocks.
        it.fromToken?.tokenAddress == fromToken().tokenAddress &&
            transactionRepository.getTransactionStatus(it.txHash, walletDto.network).let { s -> s == null || s == TransactionStatus.Pending }
    }
    if (pending != null) {
        permissionState.postValue(SwapPermissionState.PENDING_APPROVE)
        // Any earlier observer is cancelled first, so only one pending transaction is tracked at a
        // time.
        pendingJob?.cancel()
        pendingJob = launchTracked { observePendingTransaction(pending.txHash) }

        return@withIoContext
    }
    val allowance =
            swapRepository.getAllowance(
                chainId = walletDto.network.chainId,
                tokenAddress = fromToken().tokenAddress,
                address = walletDto.walletAddress
            )?.allowance ?: BigInteger.ZERO

    // The raw allowance is converted to token units. For example, 1500000 with 6 decimals gives
    // 1.5.
    val denominator = BigDecimal.TEN.pow(fromToken().decimals.toInt())
    val allowanceDecimal: BigDecimal? =
        if (denominator == BigDecimal.ZERO) BigDecimal.ZERO
        else BigDecimal(allowance).divideSafely(
            denominator
        )
    // This flag is true only when the amount is strictly below the allowance, and it is sent in
    // the analytics event.
    val slippageModified = fromAmountBig < allowanceDecimal!!
    sendEvent(
        WalletAnalyticsEvent(currentFromCoingeckoId, currentToCoingeckoId, currentNet, slippageModified)
    )

    if (allowanceDecimal != null) {
        // An amount up to and including the allowance yields ALLOWED.
        val state = if (fromAmountBig <= allowanceDecimal)
            SwapPermissionState.ALLOWED
        else
            SwapPermissionState.REQUIRES_APPROVE
        permissionState.postValue(state)
    } else {
        swapError.postValue(SwapErrorReason.ApiError)
    }
}
