package com.walletconnect

import fenbenia.digital.data.dto.opensea.OpenSeaAssetDataWrapper
import fenbenia.digital.data.dto.opensea.OpenSeaEventsDataWrapper

public class ApiServiceCallDelegate(
    val `service`: OpenSeaApi,
    `viewModel`: AuthStateProvider
) : BaseRetrofitApiDataSource(viewModel), RemoteItemApi {
    /**
     * The request takes the contract address before the page number, the reverse of this
     * signature.
     */
    public override suspend fun fetchItem(pageNumber: Int, contractAddress: String): Result<OpenSeaAssetDataWrapper> =
            apiCall { loadSingleContract(contractAddress, pageNumber) }

    public override suspend fun fetchItemByName(contractAddress: String): Result<OpenSeaEventsDataWrapper> =
            apiCall { service.fetchEvents(contractAddress) }
}
