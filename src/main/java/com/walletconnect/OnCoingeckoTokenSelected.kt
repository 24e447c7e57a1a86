/*
 * Fetches contract details for a chosen token entry, maps them to a token model, and posts it on
 * the main context, keyed by whether the pay or the get side is being picked.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withMainContext
import java.math.BigDecimal
import fenbenia.digital.data.dto.wallet.TokenDto

/**
 * Handles Coingecko token selection
 */
internal suspend fun SwapSelectTokenViewModel.onCoingeckoTokenSelected(
    item: SwapTokenItems.TokenContractItem,
) = withMainContext {
    // Without a contract id, the call returns null and posts nothing.
    val tokenFromList = item.contract.id ?: return@withMainContext null

    tokenRepository.getContractDetails(tokenFromList)?.run {
        // Missing market data gives zero for both price and 24h change.
        val tokenItem = TokenDto(
            tokenAddress,
            name,
            symbol,
            icon,
            decimals.toString(),
            balance.toString(),
            marketData?.currentPrice ?: BigDecimal.ZERO,
            marketData?.priceChangePercentage24h ?: BigDecimal.ZERO,
            icon,
            isCustom,
            coingeckoId
        ).let { WalletMappers.toTokenModel(it) }
        val key = if (isSelectingToken) {
            "SELECTED_TOKEN_TO_PAY"
        } else {
            "SELECTED_TOKEN_TO_GET"
        }

        pendingTokenPairsLiveData.value = key to tokenItem
    }
}
