package com.walletconnect

import kotlin.Unit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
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
    @POST("wallet/v1/collections")
    suspend fun createCollection(
        @Query("wallet") walletId: String,
        @Body name: NameDto,
    ): Response<DataWrapperDto<WalletCollectionDto>>

    /**
     * Add nft to wallet collection
     * @param collectionId - collection id
     * @param body - nfts to add
     */
    @POST("wallet/v1/collections/{walletId}/add")
    suspend fun addNftsToCollection(
        @Path("walletId") collectionId: String,
        @Body body: NftsWrapperDto,
    ): Response<DataWrapperDto<List<NftDto>>>

    /**
     * Remove nft from wallet collection
     * @param collectionId - collection id
     * @param nftsListDto - nfts to remove
     */
    @POST("wallet/v1/collections/{collectionId}/remove")
    suspend fun removeNftsFromCollection(
        @Path("collectionId") collectionId: String,
        @Body nftsListDto: NftsListDto,
    ): Response<Unit>
}
