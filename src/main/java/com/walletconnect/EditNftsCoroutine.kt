package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.dashboard.CollectionSavingDto

/**
 * Runs the sync step below through the view model's withIoContext and returns its result.
 */
internal class EditNftsCoroutine(val viewModel: AddNftsViewModel) : suspend () -> Unit? {
  constructor(viewModel: AddNftsViewModel, continuation: Any?) : this(viewModel)

  override suspend fun invoke(): Unit? = viewModel.withIoContext(EditNftsSyncCoroutine(viewModel))

  class EditNftsSyncCoroutine(val viewModel: AddNftsViewModel) : suspend () -> Unit? {
    override suspend fun invoke(): Unit? {
      // With no collections value nothing is sent to the repository and null is returned.
      val selected = viewModel.collectionsLiveData.value?.filter { it.isSelected } ?: return null
      // One entry per selected item, in selection order; ids are filled in below from the included
      // collection or the add result.
      val result = selected.map { NftModel(id = "", name = it.name, nftAddress = it.nftAddress, tokenId = it.tokenId) }.toMutableList()

      // Reuse the ids of nfts that are already in the collection
      result.forEachIndexed { index, nftModel ->
        viewModel.includedCollection.value?.nfts?.find {
          it.nftAddress == nftModel.nftAddress && it.tokenId == nftModel.tokenId
        }?.let { result[index] = result[index].copy(id = it.id) }
      }

      val selectedAddresses = selected.map { it.nftAddress }
      val selectedTokens = selected.map { it.tokenId }
      // Ids of included nfts whose address and token pair does not occur in the selection.
      val removed: MutableList<String> =
        (viewModel.includedCollection.value?.nfts ?: emptyList())
          .filter { nft ->
            selected.indices.none { i ->
              selectedAddresses[i] == nft.nftAddress && selectedTokens[i] == nft.tokenId
            }
          }
          .map { it.id }
          .toMutableList()

      val includedTokens = viewModel.includedCollection.value?.nfts?.map { nft -> nft.tokenId }
      val includedAddresses = viewModel.includedCollection.value?.nfts?.map { nft -> nft.nftAddress }
      // Selected items whose token and address pair is not among the included ones; if the included
      // collection has no nft list, nothing is committed.
      val committed = selected.filter {
        includedTokens != null && includedAddresses != null
            && includedTokens.indices.none { i ->
              includedTokens[i] == it.tokenId && includedAddresses[i] == it.nftAddress
            }
      }.map { CollectionSavingDto(it.nftAddress, it.tokenId) }
        .toMutableList()

      // Removals go out before additions; a non-empty list implies the included collection had a
      // value. A failed removal or addition returns null: nothing is posted and edit mode stays on.
      if (removed.isNotEmpty())
        viewModel.collectionsRepository.removeNfts(removed, viewModel.includedCollection.value!!.id).onFailure { return null }

      if (committed.isNotEmpty())
        viewModel.collectionsRepository.addNfts(committed, viewModel.includedCollection.value!!.id)
          .map { dtos -> dtos?.map { it.mapToDto() } }
          .onFailure { return null }
          .onSuccess { nfts ->
            // Take over the ids assigned to the newly added nfts
            result.forEachIndexed { i, nft ->
              nfts?.find { saved ->
                saved.nftAddress == nft.nftAddress && saved.tokenId == nft.tokenId
              }?.let { result[i] = result[i].copy(id = it.id) }
            }
          }

      // Returning here skips the post and editMode, although the repository calls above have
      // already run.
      val cached = viewModel.selectedWalletId ?: return null
      val collection = viewModel.includedCollection.value ?: return null
      viewModel.collectionsUpdatesLiveData.postValue(Pair(cached, collection.copy(nfts = result)))
      viewModel.editMode()
      return Unit
    }
  }
}
