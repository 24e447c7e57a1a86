/*
 * Retrofit declaration of two GET endpoints: assets listed by owner in pages, and events by
 * contract address. Both return the raw Response, so callers check status and body.
 */
package com.walletconnect

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import fenbenia.digital.data.dto.opensea.OpenSeaAssetDataWrapper
import fenbenia.digital.data.dto.opensea.OpenSeaEventsDataWrapper

interface OpenSeaApi {

    /**
     * Retrofit leaves a null cursor out of the query string, so the first page can pass null.
     */
    @GET("v1/assets")
    suspend fun fetchAssets(
        @Query("owner") address: String,
        @Query("offset") offset: Int,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int
    ): Response<OpenSeaAssetDataWrapper>

    @GET("v1/events")
    suspend fun fetchEvents(
        @Query("asset_contract_address") contractAddress: String
    ): Response<OpenSeaEventsDataWrapper>
}
