/*
 * Decides whether the entered amount is more than the wallet can pay, and posts that flag to
 * mutableAmountEmpty from the IO context. For a native coin, the amount plus the network fee is
 * checked against the wallet balance. For a token, the amount is checked against the token
 * balance, and the fee against the wallet's coin balance.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigDecimal

internal suspend fun TransactionViewModel.enoughCoinsValidation(coinsInfo: EnteredValueModel) {
    withIoContext {
        // Until the token and fee are known, nothing is posted and the previous flag remains.
        val token = mutableToken.value ?: return@withIoContext
        val actualNetworkFee = mutableFeeAmount.value ?: return@withIoContext
        val currentWalletValue = mutableWallet.value?.valueCoin ?: BigDecimal.ZERO
        // Example: amount 1.5, fee 0.1, wallet 1.55 gives 1.6 > 1.55, so true; an amount of zero
        // becomes null and yields false.
        mutableAmountEmpty.postValue(if (token.isNative) {
            coinsInfo.getAmount(inputFiat = isFiatInput)
                .takeIf { amount -> amount > BigDecimal.ZERO }
                ?.add(actualNetworkFee.first)
            .let { result -> result != null && result > currentWalletValue }
        } else {
            val tokenBalanceInCoins = mutableToken.value?.balanceToken ?: BigDecimal.ZERO
            coinsInfo.getAmount(isFiatInput).let { enteredValueInCoins ->
                tokenBalanceInCoins < enteredValueInCoins || actualNetworkFee.first > currentWalletValue
            }
        })
    }
}

/**
 * etValue is chosen when inputFiat is true, equivalentValue otherwise; a missing value counts as
 * zero.
 */
private suspend fun EnteredValueModel.getAmount(inputFiat: Boolean): BigDecimal {
    return if (inputFiat) etValue ?: BigDecimal.ZERO
    else equivalentValue ?: BigDecimal.ZERO
}
