package com.walletconnect

import java.math.BigDecimal
import java.math.BigInteger
import fenbenia.digital.data.dto.swap.SwapErrorReason
import fenbenia.digital.data.dto.swap.SwapPermissionState

internal suspend fun SwapReviewViewModel.loadData() = withIoContext {
    showLoading()

    val wallet = walletRepository.getSelectedWallet() ?: return@withIoContext
    val walletDto = WalletMapper.toWalletDto(wallet)
    walletLive.value = walletDto
    val fromAmountBig = BigDecimal(fromAmountText())
    val fromValueUsdBig = fromAmountBig * fromToken().price
    val toAmountBigState = BigDecimal(toAmountData.value)
    val toValueUsdBig = toAmountBigState * toTokenLazy.value.price
    val gasEthBig = gasEstimate().ethFee()
    val gasUsdRaw = gasEthBig.multiply(walletDto.priceForCoin)
    val gasUsdText = gasUsdRaw.toString()
    val gasUsdValue = gasUsdText.formatDecimal(2)
    val gasUsdPadded = gasUsdValue.padDecimals()
    // E.g. a 0.002 fee at 2250 per coin reads "0.002 <currency> ($4.50)".
    val gasTextBig = "$gasEthBig ${walletDto.network.currency} (\$$gasUsdPadded)"
    val priceImpactBigRaw = fromValueUsdBig.subtract(toValueUsdBig).abs()
    // Price impact is the USD gap between both sides as a share of the sent value, e.g. $100 sent
    // for $98 received gives 2 and 2%; a null division result reports 0%.
    val priceImpactBigPct = priceImpactBigRaw.divideSafely(fromValueUsdBig)?.multiply(BigDecimal.valueOf(100)) ?: BigDecimal.ZERO
    val priceImpactPadded = formatPlain(priceImpactBigRaw).padDecimals()
    val priceImpactPct = formatPlain(priceImpactBigPct)
    val priceImpactText = "-\$$priceImpactPadded ($priceImpactPct%)"
    // A zero amount always counts as affordable; a native token must cover amount plus gas, other
    // tokens need their own balance plus native coin for gas, all compared strictly.
    val isBalanceEnough = fromAmountText().toBigDecimal() == BigDecimal.ZERO || run {
        val gasEthBig = gasEstimate().ethFee()   // BigDecimal
        if (fromToken().isNative) {
            val needNative = BigDecimal(fromAmountText()) + gasEthBig
            fromToken().balanceToken > needNative
        } else {
            val tokenEnough = fromToken().balanceToken > BigDecimal(fromAmountText())
            val nativeEnough = walletDto.valueCoin > gasEthBig
            tokenEnough && nativeEnough
        }
    }
    val raw = rawBalanceData.value.toBigDecimal()
    reviewUi.value = SwapReviewUiModel(
        fromTokenDto = fromToken(),
        toTokenDto = toTokenLazy.value,
        fromAmountValue = fromAmountBig,
        fromValueUsd = fromValueUsdBig,
        toAmountValue = toAmountBigState,
        toValueUsd = toValueUsdBig,
        gasFeeText = gasTextBig,
        rawBalance = raw,
        priceImpact = priceImpactBigPct,
        priceImpactText = priceImpactText,
        balanceEnough = isBalanceEnough
    )

    val currentFromCoingeckoId = fromToken().coingeckoId ?: ""
    val currentToCoingeckoId = toTokenLazy.value.coingeckoId ?: ""
    val currentNet = walletDto.network.apiName
    // Short balance stops here with slippageModified reported as false and no allowance lookup.
    if (!isBalanceEnough) {
        sendEvent(
            WalletAnalyticsEvent(
                fromToken = currentFromCoingeckoId,
                toToken = currentToCoingeckoId,
                network = currentNet,
                slippageModified = false
            )
        )
        permissionState.value = SwapPermissionState.INSUFFICIENT_FUNDS
        return@withIoContext
    }

    // A pending transaction for the same source token blocks the allowance check until it settles.
    val pending = transactionRepository.getPendingTransactions(
        userId = walletDto.apiId,
        network = walletDto.network.apiName
    ).firstOrNull { it.fromToken?.tokenAddress == fromToken().tokenAddress }
    if (pending != null) {
        permissionState.value = SwapPermissionState.PENDING_APPROVE
        // Cancel any earlier observer so only one job tracks a pending transaction.
        pendingJob?.cancel()
        pendingJob = launchTracked { observePendingTransaction(pending.txHash) }

        return@withIoContext
    }
    // No allowance in the response counts as zero, which leads to REQUIRES_APPROVE.
    val allowance =
            swapRepository.getAllowance(
                chainId = walletDto.network.chainId,
                tokenAddress = fromToken().tokenAddress,
                address = walletDto.walletAddress
            )?.allowance ?: BigInteger.ZERO

    val denominator = BigDecimal(fromToken().decimals)
    val allowanceDecimal: BigDecimal? =
        if (denominator == BigDecimal.ZERO) BigDecimal.ZERO
        else BigDecimal(allowance).divideSafely(
            denominator
        )
    val slippageModified = fromAmountBig < allowanceDecimal!!
    sendEvent(
        WalletAnalyticsEvent(
            fromToken = currentFromCoingeckoId,
            toToken = currentToCoingeckoId,
            network = currentNet,
            slippageModified = slippageModified
        )
    )

    if (allowanceDecimal != null) {
        // Strictly less: an amount equal to the allowance still yields REQUIRES_APPROVE.
        val state = if (fromAmountBig < allowanceDecimal)
            SwapPermissionState.ALLOWED
        else
            SwapPermissionState.REQUIRES_APPROVE
        permissionState.value = state
    } else {
        errorState.value = SwapErrorReason.ApiError
    }
}
