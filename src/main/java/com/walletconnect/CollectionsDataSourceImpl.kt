package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.NameDto
import fenbenia.digital.data.dto.auth.DataWrapperDto
import fenbenia.digital.data.dto.dashboard.WalletCollectionDto
import fenbenia.digital.data.dto.nft.NftsListDto

/**
 * Forwards each WalletService call to the one CollectionsService, passing the token and body
 * through unchanged; every outcome is returned as the Result produced by apiCall.
 */
class CollectionsDataSourceImpl(
    val addNftsToCollection: CollectionsService,
    authStateProvider: AuthStateProvider
) : BaseRetrofitApiDataSource(authStateProvider), WalletService {

    override suspend fun syncWallets(networkWithAddressList: List<NetWorkWithAddress>, token: String): Result<Unit> =
        apiCall {
            addNftsToCollection.addNftsToCollection(token, networkWithAddressList)
        }

    override suspend fun createCollection(bearerToken: String, collectionNameDto: NameDto): Result<DataWrapperDto<WalletCollectionDto>> =
        apiCall {
            addNftsToCollection.createCollection(bearerToken, collectionNameDto)
        }

    override suspend fun removeNftsFromCollection(bearerToken: String, nftsListDto: NftsListDto): Result<Unit> =
        apiCall {
            addNftsToCollection.removeNftsFromCollection(bearerToken, nftsListDto)
        }
}
