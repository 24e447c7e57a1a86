/*
 * Exposes three NFT-collection calls on CollectionsService, each run through apiCall from
 * BaseRetrofitApiDataSource so the caller gets a Result. The auth state provider is only handed to
 * that base class. Calls do not depend on each other and share no state beyond the service.
 */
package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.NameDto
import fenbenia.digital.data.dto.auth.DataWrapperDto
import fenbenia.digital.data.dto.dashboard.WalletCollectionDto
import fenbenia.digital.data.dto.nft.NftsListDto
import fenbenia.digital.data.dto.dashboard.CollectionSavingDto
import fenbenia.digital.data.dto.dashboard.NftDto
import fenbenia.digital.data.dto.dashboard.NftsWrapperDto

class CollectionsDataSourceImpl(
    val addNftsToCollection: CollectionsService,
    authStateProvider: AuthStateProvider
) : BaseRetrofitApiDataSource(authStateProvider), ConnectUseCase {

    /**
     * Unlike the other two calls, this one takes no bearer token and returns only the response's
     * body field, which may be null.
     */
    override suspend fun addNftsToCollection(nftsList: List<CollectionSavingDto>, collectionId: String): Result<List<NftDto>?> =
        apiCall {
            addNftsToCollection.addNftsToCollection(collectionId, NftsWrapperDto(nftsList))
        }.map { it.body }

    /**
     * The bearer token comes from the caller and goes to the service unchanged; the full wrapped
     * response is returned.
     */
    override suspend fun createCollection(bearerToken: String, collectionNameDto: NameDto): Result<DataWrapperDto<WalletCollectionDto>> =
        apiCall {
            addNftsToCollection.createCollection(bearerToken, collectionNameDto)
        }

    override suspend fun removeNftsFromCollection(bearerToken: String, nftsListDto: NftsListDto): Result<Unit> =
        apiCall {
            addNftsToCollection.removeNftsFromCollection(bearerToken, nftsListDto)
        }
}
