package com.walletconnect

public class OpenSeaDelegate(
    private val `service`: OpenSeaApi,
    `viewModel`: AuthStateProvider
) : BaseRetrofitApiDataSource(viewModel), RemoteItemApi {
    /**
     * The service takes the contract address before the page number, the reverse of this
     * signature.
     */
    public override suspend fun fetchItem(pageNumber: Int, contractAddress: String): Result<Any> =
            apiCall { service.singleContractLoad(contractAddress, pageNumber) }

    public override suspend fun fetchItemByName(contractAddress: String): Result<Any> =
            apiCall { service.fetchMetadataCall(contractAddress) }
}
