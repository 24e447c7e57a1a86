/*
 * Declares the per-chain NFT lookups: a wallet's NFTs up to a limit, one collection of them, an
 * NFT's event history, and an NFT or its collection found from the NFT's address. Every call names
 * the network it queries.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.Nft
import fenbenia.digital.data.dto.dashboard.DashboardNftItemDto
import fenbenia.digital.data.dto.dashboard.venom.NftEventDto
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * One chain family's NFT source: a wallet's NFTs, one collection of them, an NFT's history.
 */
interface NftDataSource {
    /**
     * The limit caps how many NFTs come back, and the result is nullable, so a null result is not
     * the same as an empty list.
     */
    suspend fun loadNFTs(limit: Int, walletAddress: String, network: NetworkTypeEnum): List<DashboardNftItemDto>?
    suspend fun loadCollection(walletAddress: String, collectionAddress: String, network: NetworkTypeEnum): List<DashboardNftItemDto>?
    suspend fun loadNftHistory(limit: Int, nftAddress: String, network: NetworkTypeEnum): List<NftEventDto>
    /**
     * This returns the Venom library's Nft type rather than a DTO, and the result is nullable.
     */
    suspend fun loadNftByNftAddress(nftAddress: String, network: NetworkTypeEnum): Nft?
    suspend fun loadCollectionByNftAddress(walletAddress: String, nftAddress: String, network: NetworkTypeEnum): List<DashboardNftItemDto>?
}
