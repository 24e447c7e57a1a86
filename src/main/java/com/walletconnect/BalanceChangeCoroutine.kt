/*
 * Works out how much the wallet's total USD balance changed over 24 hours, on the IO context, and
 * posts a (percent change, absolute change) pair to balanceChangeData. It rebuilds the balance of
 * 24 hours ago by undoing the 24h percent change on the wallet's own value and on each token's
 * value, adds them up, and compares the given balance with that sum; a zero balance posts two
 * zeros.
 */
package com.walletconnect

import java.math.BigDecimal
import java.math.RoundingMode
import com.walletconnect.BaseViewModel.Companion.withIoContext

suspend fun WalletDetailsViewModel.calculateBalanceChange(
        balance: BigDecimal,
        tokens: List<TokenModel>,
        wallet: TotalWalletModel
) = withIoContext {
    if (balance == BigDecimal.ZERO) {
        balanceChangeData.postValue(Pair(BigDecimal.ZERO, BigDecimal.ZERO))
    } else {
        val hundred = BigDecimal.valueOf(100)
        // total balance 24 hours ago, rebuilt from the current values and their 24h change
        var sum = BigDecimal.ZERO

        // Undoes a percent change as value * 100 / (change + 100), kept to 8 decimal places; for
        // example, 110 with a +10% change gives 100.
        val balance24hAgoOfWallet: BigDecimal =
                wallet.valueUsd.multiply(hundred).divide(wallet.priceChange24h.add(hundred), 8, RoundingMode.HALF_EVEN)
        sum = sum.add(balance24hAgoOfWallet)

        tokens.forEach { token ->
            runCatching {
                val balance24hAgo =
                        (token.getTotalValueUsd()).multiply(hundred)
                                .divide(token.priceChange24h.add(hundred), 8, RoundingMode.HALF_EVEN)
                sum = sum.add(balance24hAgo)
            }
        }
        var percentChange = BigDecimal.ZERO
        var value = BigDecimal.ZERO
        // If sum is zero the division throws, and both results stay zero.
        runCatching {
            percentChange = ((balance.subtract(sum).divide(sum, 8, RoundingMode.HALF_EVEN))
                    .multiply(hundred))
            // Example: balance 380 that was 400 24 hours ago gives -5% and |380 - 400| = 20.
            value = balance.subtract(sum).abs()
        }
        balanceChangeData.postValue(Pair(percentChange, value))
    }
}
