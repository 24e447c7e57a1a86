/*
 * Declares the remote calls behind coin prices, token metadata, a wallet's token list, coin
 * details, price history and transaction lists. Every call suspends and gives back a Result, so
 * callers branch on success or failure instead of catching. The two transaction calls take a
 * cursor string, so their lists come in pages.
 */
package com.walletconnect

import fenbenia.digital.data.dto.opensea.TokenTransactionsDto
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto
import fenbenia.digital.data.dto.wallet.CoinDetailsDto
import fenbenia.digital.data.dto.wallet.CoinValueDto
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.data.dto.wallet.TokenMetadataDto
import fenbenia.digital.data.dto.wallet.TokenPriceHistoryDto

interface CoinApiService {
    /**
     * Takes several coin ids in one call and gives back a map keyed by string.
     */
    suspend fun getCurrencyValue(coinIds: List<String>): Result<Map<String, CoinValueDto>>
    suspend fun getTokenMetadata(chainId: String, tokenAddress: String): Result<List<TokenMetadataDto>>
    /**
     * The cursor selects which page of the holder's transfers of this token comes back.
     */
    suspend fun getTokenTransactions(network: String, tokenAddress: String, holderAddress: String, cursor: String): Result<TokenTransactionsDto>
    suspend fun getWalletsTokens(chainId: String, walletAddress: String): Result<List<TokenDto>>
    suspend fun getCoinDetails(coinId: String): Result<CoinDetailsDto>
    /**
     * Paged like getTokenTransactions: the cursor string picks the page.
     */
    suspend fun getWalletTransactions(chainId: String, walletAddress: String, cursor: String ): Result<WalletTransactionsDto>
    /**
     * The days argument may be null.
     */
    suspend fun getTokenPriceHistory(tokenId: String, days: Int? ): Result<TokenPriceHistoryDto>
}

