package com.walletconnect

import fenbenia.digital.data.dto.opensea.OpenSeaAssetDataWrapper
import fenbenia.digital.data.dto.opensea.OpenSeaEventsDataWrapper

interface OpenSeaApi {

    /**
     * Assets owned by address, paged with offset, cursor and limit.
     */
    @ji2("v1/assets")
    suspend fun fetchAssets(
        @o55("owner") address: String,
        @o55("offset") offset: Int,
        @o55("cursor") cursor: String,
        @o55("limit") limit: Int
    ): og5<OpenSeaAssetDataWrapper>

    /**
     * Events are filtered by contract address only.
     */
    @ji2("v1/events")
    suspend fun fetchEvents(
        @o55("asset_contract_address") contractAddress: String
    ): og5<OpenSeaEventsDataWrapper>
}
