package com.walletconnect

import fenbenia.digital.data.dto.dashboard.venom.NftEventDto
import fenbenia.digital.domain.NetworkTypeEnum

class EvmNftRepositoryImpl(
    private val api: RemoteItemApi,
) : NftDataSource {

    /**
     * Returns null only when the first request fails; a failed later page ends the list with the
     * pages already fetched.
     */
    override suspend fun loadNfts(pageOffset: Int, address: String, networkType: NetworkTypeEnum): List<NftItem>? {
        val wrapper = api.fetchItem(pageOffset, address)
            .onFailure { error ->
                error?.let {
                    CrashLogger.logError("EvmNftRepositoryImpl::loadNFTs", it)
                }
            }
            .getOrElse { return null }
        // A full page of 200 assets means the next page is loaded and appended
        return wrapper.assets
            ?.takeIf { it.size == 200 }
            ?.let {
                // Example: 450 assets fetch offsets 0, 200 and 400, giving 200 + 200 + 50 items;
                // exactly 400 costs one more, empty request.
                it.map { openSeaAssetToNftItem(it) }
                    .toMutableList()
                    .apply {
                        loadNfts(
                            pageOffset + 200,
                            address,
                            networkType
                        )?.let {
                            addAll(it)
                        }
                    }
            }
            ?: wrapper.assets
                ?.map { openSeaAssetToNftItem(it) }
                .orEmpty()
    }

    /**
     * contractAddress and networkType are ignored; the scan always starts at offset 0 as ETH.
     */
    override suspend fun loadEthNfts(address: String, contractAddress: String, networkType: NetworkTypeEnum): List<NftItem>? =
        loadNfts(0, address, NetworkTypeEnum.ETH)

    /**
     * pageIndex is unused, a failed fetch yields an empty list, and missing fields become empty
     * strings.
     */
    override suspend fun loadNftEvents(pageIndex: Int, nftId: String, networkType: NetworkTypeEnum): List<NftEventDto> = api
        .fetchItemByName(nftId)
        .getOrNull()
        ?.events
        ?.map { event ->
            NftEventDto(
                type = event.eventType ?: "",
                fromDate = event.transaction?.timestamp ?: "",
                price = event.totalPrice.orEmpty(),
                accountAddress = event.ownerAccount.orEmpty(),
            )
        }
        .orEmpty()

    override suspend fun fetchNftCollections(
        collectionAddress: String,
        networkType: NetworkTypeEnum,
    ): NftCollectionDto? {
        return null
    }

    override suspend fun fetchNftsForOwner(ownerAddress: String, contractAddress: String, networkType: NetworkTypeEnum): NftContractDto? {
        return null
    }

}
