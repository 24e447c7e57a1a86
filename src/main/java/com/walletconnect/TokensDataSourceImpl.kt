/*
 * Fetches coin prices, coin details and price history through one API client, and token metadata,
 * wallet holdings and paged transfers through a second client, to implement CoinApiService. Each
 * method builds its request arguments and passes one client call to the inherited apiCall, whose
 * Result it returns. The only state is the two clients and the auth state provider given to the
 * base class.
 */
package com.walletconnect

import fenbenia.digital.data.dto.opensea.TokenTransactionsDto
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto
import fenbenia.digital.data.dto.wallet.CoinDetailsDto
import fenbenia.digital.data.dto.wallet.CoinValueDto
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.data.dto.wallet.TokenMetadataDto
import fenbenia.digital.data.dto.wallet.TokenPriceHistoryDto

class TokensDataSourceImpl(
    private val api: MarketDataApi,
    private val tokenApi: TokenDataApi,
    authStateProvider: AuthStateProvider
) : BaseRetrofitApiDataSource(authStateProvider), CoinApiService {
    /**
     * The ids are joined with commas, so ["a", "b"] is sent as "a,b". Prices are requested in USD,
     * and the trailing true is passed by position.
     */
    override suspend fun getCurrencyValue(coinIds: List<String>): Result<Map<String, CoinValueDto>> =
        apiCall { api.getCoinPrices(ids = coinIds.joinToString(","), currencies = "USD", true) }

    override suspend fun getTokenMetadata(chainId: String, tokenAddress: String): Result<List<TokenMetadataDto>> =
        apiCall {
            tokenApi.getTokenMetadata(chainId = chainId, contractAddress = tokenAddress)
        }

    override suspend fun getTokenTransactions(
        network: String,
        tokenAddress: String,
        holderAddress: String,
        cursor: String
    ): Result<TokenTransactionsDto> = apiCall {
        // At most 100 transfers are requested per call, from the page the cursor names.
        tokenApi.getTokenTransfers(
            chainId = network,
            contractAddress = tokenAddress,
            walletAddress = holderAddress,
            cursor = cursor,
            limit = 100,
        )
    }

    override suspend fun getWalletsTokens(chainId: String, walletAddress: String): Result<List<TokenDto>> =
        apiCall { tokenApi.getWalletTokens(chain = chainId, address = walletAddress) }

    /**
     * The four flag strings are passed by position after coinId, so what each flag means depends
     * on the parameter order of getCoinDetails.
     */
    override suspend fun getCoinDetails(coinId: String): Result<CoinDetailsDto> = apiCall {
        api.getCoinDetails(
            coinId = coinId,
            "true",
            "false",
            "false",
            "false"
        )
    }

    /**
     * Pages hold up to 100 entries, as in getTokenTransactions, and cursor selects the page.
     */
    override suspend fun getWalletTransactions(
        chainId: String,
        walletAddress: String,
        cursor: String
    ): Result<WalletTransactionsDto> =
        apiCall {
            tokenApi.getWalletTransactions(
                chainId = chainId,
                walletAddress = walletAddress,
                cursor = cursor,
                limit = 100
            )
        }

    /**
     * A null days is sent as "max", and 30 is sent as "30".
     */
    override suspend fun getTokenPriceHistory(
        tokenId: String,
        days: Int?
    ): Result<TokenPriceHistoryDto> =
        apiCall {
            api.getCoinPriceHistory(
                coinId = tokenId,
                currencies = "usd",
                days = days?.toString() ?: "max"
            )
        }
}
