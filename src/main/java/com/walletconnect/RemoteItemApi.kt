package com.walletconnect

import fenbenia.digital.data.dto.opensea.OpenSeaAssetDataWrapper
import fenbenia.digital.data.dto.opensea.OpenSeaEventsDataWrapper

/**
 * Suspending fetches of the OpenSea assets of an owner, page by page, and of a contract's events.
 */
interface RemoteItemApi {

    suspend fun fetchItem(pageNumber: Int, contractAddress: String): Result<OpenSeaAssetDataWrapper>

    suspend fun fetchItemByName(contractAddress: String): Result<OpenSeaEventsDataWrapper>
}
