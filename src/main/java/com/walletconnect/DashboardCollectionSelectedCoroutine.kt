/*
 * Adds the NFT held in the view model's current search result to the given collection through the
 * collection repository. On success, the NFTs that come back are appended to the cached
 * collection, and the rebuilt collection items are posted. The caller gets the repository Result,
 * or null when there is no search result.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.dashboard.CollectionSavingDto
import fenbenia.digital.data.dto.dashboard.NftDto

internal class DashboardCollectionSelectedCoroutine(
    private val viewModel: DashboardViewModel,
    private val collectionId: String
) {

    suspend operator fun invoke(): Result<List<NftDto>?>? = withIoContext {
        // A missing search result returns null, which is distinct from a failed Result.
        val it = viewModel.searchResults.value ?: return@withIoContext null
        val nft = it.second as NftItem
        val listNfts = listOf(CollectionSavingDto(nft.nftAddress, nft.tokenId))
        val result = viewModel.collectionRepository.addNftsToCollection(
            nftsList = listNfts,
            collectionId = collectionId
        )
        if (result.isSuccess) {
            val positionOfCollection =
                viewModel.myCollections.indexOfFirst { it1 -> it1.collectionId == collectionId }


            val nftsList = ArrayList(viewModel.myCollections[positionOfCollection].nfts)
            // A null success payload appends nothing. For example, 3 cached NFTs plus 2 returned
            // gives 5.
            nftsList.addAll(result.getOrNull()?.map {
                WalletMappers.toNftItem(it)
            } ?: emptyList())
            viewModel.myCollections[positionOfCollection] =
                WalletCollectionModel.copy(viewModel.myCollections[positionOfCollection], nftsList, 0, 95)

            val collectionItems = viewModel.buildCollectionItems(viewModel.nfts)

            // postValue can be called from a background thread, unlike setValue.
            viewModel.collections.postValue(
                Pair(
                    second = false,
                    first = collectionItems
                )
            )
        }
        return@withIoContext result
    }
}
