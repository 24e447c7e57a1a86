/*
 * Declares three GET calls that Retrofit runs as suspend requests. Each returns the raw Response,
 * so an HTTP error status comes back as a Response the caller must check, while network failures
 * still throw.
 */
package com.walletconnect

import fenbenia.digital.data.dto.wallet.CoinDetailsDto
import fenbenia.digital.data.dto.wallet.CoinValueDto
import fenbenia.digital.data.dto.wallet.TokenPriceHistoryDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Coin prices and details by coingecko id; paths resolve against R.string.market_api_base_url.
 */
interface MarketDataApi {

    /**
     * Maps each requested id to its CoinValueDto. include24hChange is sent as the literal true or
     * false.
     */
    @GET("simple/price")
    suspend fun getCoinPrices(
        @Query("ids") ids: String,
        @Query("vs_currencies") currencies: String,
        @Query("include_24hr_change") include24hChange: Boolean
    ): Response<Map<String, CoinValueDto>>

    @GET("coins/{id}")
    suspend fun getCoinDetails(
        @Path("id") coinId: String,
        @Query("market_data") marketData: String,
        @Query("community_data") communityData: String,
        @Query("developer_data") developerData: String,
        @Query("sparkline") sparkline: String
    ): Response<CoinDetailsDto>

    /**
     * days is sent as text exactly as the caller gives it.
     */
    @GET("coins/{id}/market_chart")
    suspend fun getCoinPriceHistory(
        @Path("id") coinId: String,
        @Query("vs_currency") currencies: String,
        @Query("days") days: String
    ): Response<TokenPriceHistoryDto>
}
