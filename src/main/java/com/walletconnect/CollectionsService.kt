package com.walletconnect

import fenbenia.digital.data.dto.NameDto
import fenbenia.digital.data.dto.auth.DataWrapperDto
import fenbenia.digital.data.dto.dashboard.NftDto
import fenbenia.digital.data.dto.dashboard.NftsWrapperDto
import fenbenia.digital.data.dto.dashboard.WalletCollectionDto
import fenbenia.digital.data.dto.nft.NftsListDto

/**
 * Endpoints for wallet NFT collections under wallet/v1/collections. Creating a collection and
 * adding NFTs return their result inside a DataWrapperDto. Removal yields only Unit, so callers
 * get no updated list back.
 */
interface CollectionsService {
    /**
     * Create new wallet collection
     * @param walletId - wallet id
     * @param name - payload with the name of collection
     */
    @br4("wallet/v1/collections")
    suspend fun createCollection(
        @o55("wallet") walletId: String,
        @y50 name: NameDto,
    ): og5<DataWrapperDto<WalletCollectionDto>>

    /**
     * Add nft to wallet collection
     * @param collectionId - collection id
     * @param body - nfts to add
     */
    @br4("wallet/v1/collections/{walletId}/add")
    suspend fun addNftsToCollection(
        @it4("walletId") collectionId: String,
        @y50 body: NftsWrapperDto,
    ): og5<DataWrapperDto<List<NftDto>>>

    /**
     * Remove nft from wallet collection
     * @param collectionId - collection id
     * @param nftsListDto - nfts to remove
     */
    @br4("wallet/v1/collections/{collectionId}/remove")
    suspend fun removeNftsFromCollection(
        @it4("collectionId") collectionId: String,
        @y50 nftsListDto: NftsListDto,
    ): og5<Unit>
}
