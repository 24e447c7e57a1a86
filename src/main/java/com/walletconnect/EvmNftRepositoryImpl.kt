/*
 * Loads a wallet's NFTs from a remote item API in pages and maps each asset to a dashboard item,
 * and turns an item's event list into history entries. A failed NFT fetch is logged and yields
 * null, while a failed history fetch falls back to an empty list.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.Nft
import com.walletconnect.WalletMappers.openSeaAssetToNftItem
import fenbenia.digital.data.dto.dashboard.DashboardNftItemDto
import fenbenia.digital.data.dto.dashboard.venom.NftEventDto
import fenbenia.digital.domain.NetworkTypeEnum

class EvmNftRepositoryImpl(
    private val api: RemoteItemApi,
) : NftDataSource {

    override suspend fun loadNFTs(pageOffset: Int, address: String, networkType: NetworkTypeEnum): List<DashboardNftItemDto>? {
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
                // Example: offsets 0 and 200 return 200 assets each and offset 400 returns 37, so
                // the result holds 437 items in page order.
                it.map { openSeaAssetToNftItem(it) }
                    .toMutableList()
                    .apply {
                        loadNFTs(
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

    override suspend fun loadCollection(address: String, contractAddress: String, networkType: NetworkTypeEnum): List<DashboardNftItemDto>? =
        loadNFTs(0, address, NetworkTypeEnum.ETH)

    override suspend fun loadNftHistory(pageIndex: Int, nftId: String, networkType: NetworkTypeEnum): List<NftEventDto> = api
        .fetchItemByName(nftId)
        .getOrNull()
        ?.events
        ?.map { event ->
            NftEventDto(
                eventType = event.eventType ?: "",
                eventTime = event.transaction?.timestamp ?: "",
                price = event.totalPrice.orEmpty(),
                owner = event.ownerAccount.orEmpty(),
            )
        }
        .orEmpty()

    override suspend fun loadNftByNftAddress(
        collectionAddress: String,
        networkType: NetworkTypeEnum,
    ): Nft? {
        return null
    }

    override suspend fun loadCollectionByNftAddress(ownerAddress: String, contractAddress: String, networkType: NetworkTypeEnum): List<DashboardNftItemDto>? {
        return null
    }

}
