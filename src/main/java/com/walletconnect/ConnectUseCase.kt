package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.NameDto
import fenbenia.digital.data.dto.auth.DataWrapperDto
import fenbenia.digital.data.dto.dashboard.CollectionSavingDto
import fenbenia.digital.data.dto.dashboard.NftDto
import fenbenia.digital.data.dto.dashboard.NftsWrapperDto
import fenbenia.digital.data.dto.dashboard.WalletCollectionDto
import fenbenia.digital.data.dto.nft.NftsListDto

/** The wallet's NFT collections kept on the backend (CollectionsDataSourceImpl). */
interface ConnectUseCase {
    suspend fun addNftsToCollection(nftsList: List<CollectionSavingDto>, collectionId: String): Result<List<NftDto>?>

    suspend fun createCollection(bearerToken: String, collectionNameDto: NameDto): Result<DataWrapperDto<WalletCollectionDto>>

    suspend fun removeNftsFromCollection(bearerToken: String, nftsListDto: NftsListDto): Result<Unit>
}

/** A new collection of the wallet under the name given. */
suspend fun ConnectUseCase.createCollection(walletId: String, name: String): Result<WalletCollectionDto> =
    createCollection(walletId, NameDto(name)).map { it.body }

suspend fun ConnectUseCase.addNfts(nfts: List<CollectionSavingDto>, collectionId: String) = addNftsToCollection(nfts, collectionId)

/** Removes the collection's NFT entries by their ids. */
suspend fun ConnectUseCase.removeNfts(ids: List<String>, collectionId: String) = removeNftsFromCollection(collectionId, NftsListDto(ids))

/** AddNftsContinuation's form of the service's add call. */
suspend fun CollectionsService.addNfts(collectionId: String, body: NftsWrapperDto) = addNftsToCollection(collectionId, body)
