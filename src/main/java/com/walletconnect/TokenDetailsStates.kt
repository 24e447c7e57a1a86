package com.walletconnect

import java.math.BigDecimal
import fenbenia.digital.domain.NetworkTypeEnum

/** The balance lines of the token details screen: the USD value and the token amount with its symbol. */
data class TokenViewState(val dollarBalance: String, val tokenBalance: String) {
    companion object {
        fun fromTokenDetails(details: TokenDetails) = TokenViewState(
            "$" + details.usdBalance.toPlainString().formatDecimal(2).padDecimals(), amount(details.tokenBalance, details.symbol))

        /** A coin or token without a price contract: its amount only. */
        fun fromNativeCoin(coin: NativeCoinState) = TokenViewState("", amount(coin.balanceCoin, coin.symbol))

        private fun amount(value: BigDecimal, symbol: String) = value.toPlainString().formatDecimal(6) + " " + symbol
    }
}

/** A coin or token shown without market data: name, symbol, balance and its logo (URL or resource). */
data class NativeCoinState(val name: String, val symbol: String, val balanceCoin: BigDecimal, val iconUrl: String? = null, val icon: Int = 0)

/** What the send and deposit buttons act on. */
data class TokenDetailsArgs(val selectedToken: String, val tokenAddress: String, val network: NetworkTypeEnum, val isNative: Boolean)
