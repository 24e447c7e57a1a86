package com.walletconnect

import fenbenia.digital.data.dto.dashboard.CollectionSavingDto
import fenbenia.digital.data.dto.dashboard.NftsWrapperDto

/** ConnectUseCase over the backend's collections endpoints. */
class CollectionRepositoryImpl(private val service: CollectionsService, authStateProvider: AuthStateProvider) :
    BaseRetrofitApiDataSource(authStateProvider), ConnectUseCase {
    override suspend fun addNftsToCollection(nftsList: List<CollectionSavingDto>, collectionId: String) =
        apiCall { service.addNftsToCollection(collectionId, NftsWrapperDto(nftsList)) }.map { it.body }
}
