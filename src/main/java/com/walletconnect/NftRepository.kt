/*
 * Defines the NFT operations: loading a wallet's NFTs or one collection, fetching one NFT and its
 * event history page by page, ERC-1155 counts, removing an NFT, and saving or clearing Venom
 * collections per wallet and network.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.Nft
import fenbenia.digital.data.dto.dashboard.DashboardNftItemDto
import fenbenia.digital.data.dto.dashboard.venom.NftEventDto
import fenbenia.digital.domain.NetworkTypeEnum

interface NftRepository {
    suspend fun getNftItems(walletAddress: String, slug: String, network: NetworkTypeEnum): List<DashboardNftItemDto>
    suspend fun loadNftItems(walletAddress: String, network: NetworkTypeEnum, refresh: Boolean): List<DashboardNftItemDto>
    /**
     * Unlike most calls here, this does not suspend and returns nothing.
     */
    fun removeNftItem(walletAddress: String, nftAddress: String, network: NetworkTypeEnum)
    /**
     * Returns one Venom library Nft for the address, or null.
     */
    suspend fun getNftPagingSource(nftAddress: String, networkType: NetworkTypeEnum): Nft?
    suspend fun getErc1155Count(walletAddress: String, tokenAddress: String, id: String, networkType: NetworkTypeEnum): Int
    suspend fun fetchNftsByNetwork(walletAddress: String, nftAddress: String, networkType: NetworkTypeEnum ): List<DashboardNftItemDto>?
    fun saveCollection(walletAddress: String, venomCollectionAddress: String, networkType: NetworkTypeEnum )
    suspend fun clearCache()
    /**
     * The page number selects which slice of the events comes back.
     */
    suspend fun loadNftPage(page: Int, address: String, networkType: NetworkTypeEnum): List<NftEventDto>
}

