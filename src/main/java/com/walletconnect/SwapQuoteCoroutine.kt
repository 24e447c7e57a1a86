/*
 * Refreshes SwapViewModel's swap quote. A missing decimals value or a zero amount resets the
 * outputs and publishes at once. Otherwise it posts swap info, loads USD prices, converts the
 * amount to smallest units and asks swapRepository for a quote priced in wei. A null quote signals
 * mutableSwapCompleted without publishing. A quote sets the gas limit, the target amount and its
 * USD value, then publishes.
 */
package com.walletconnect

import kotlin.Unit
import java.math.BigDecimal
import java.math.BigInteger

internal suspend fun SwapViewModel.SwapQuoteCoroutine() {
    val decimals = sourceCoin?.decimals
    // BigDecimal equality counts scale, so 0.00 only matches ZERO after stripTrailingZeros.
    if (decimals == null || tokenAmount.stripTrailingZeros() == BigDecimal.ZERO) {
        toTokenAmount = BigDecimal.ZERO

        toUsdAmount = BigDecimal.ZERO

        publishUiState()
        return
    }

    postSwapInfo()

    loadUsdPrices()

    val sellToken = sourceCoin ?: return
    val chainId = swapToken2?.network?.chainId ?: return
    val sellTokenAddress = sellToken.tokenAddress
    val buyTokenAddress = targetCoin?.tokenAddress ?: return
    val amount = tokenAmount.toTokenUnits(decimals)
    if (amount == BigInteger.ZERO) return

    // This return and the ones above it leave the UI unpublished, even though swap info and prices
    // have already been posted.
    val gasSettings = gasFee ?: return
    // gwei to wei
    val gasPriceWei = gasSettings.getMaxFeeGwei()
        .multiply(BigInteger.valueOf(1_000_000_000L))

    val quote = swapRepository.getQuote(
        chainId = chainId,
        sellTokenAddress = sellTokenAddress,
        buyTokenAddress = buyTokenAddress,
        amount = amount.toString(),
        userGasPriceWei = gasPriceWei.toString(),
        "0",
    )

    if (quote == null) {
        mutableSwapCompleted.value = Unit

        return
    }

    mutableQuote.value = quote
    // The gas setting gets the estimate passed through withGasBuffer, while currentGasLimit keeps
    // the raw estimate.
    gasFee?.gasLimit = withGasBuffer(quote.estimatedGas)
    currentGasLimit = quote.estimatedGas

    val buy = quote.toToken
    // The amount is divided by 10^decimals, so "1500000" with 6 decimals gives 1.5. The
    // plain-string round trip returns a value like 1E+9 to scale 0.
    toTokenAmount = if (buy.decimals != 0) {
        BigDecimal(BigDecimal(quote.toTokenAmount)
            .divide(BigDecimal.valueOf(10.0).pow(buy.decimals))
            .stripTrailingZeros().toPlainString())
    } else {
        BigDecimal.ZERO
    }

    // The price falls back from targetUsdPrice to the coin's coefficientUsd and then to zero.
    val usdPrice = (
        targetUsdPrice ?: targetCoin?.coefficientUsd ?: BigDecimal.ZERO
    )

    toUsdAmount = toTokenAmount?.scaleOrZero(usdPrice)

    publishUiState()
}
