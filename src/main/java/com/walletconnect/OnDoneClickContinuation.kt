/*
 * Handles the Done action on the add-NFTs screen. If the view model already has an included
 * collection, the edit coroutine takes over. Otherwise, on the IO context, it creates a collection
 * for the wallet and adds the selected NFTs to it. It then posts the wallet id with the filled
 * collection and routes onward. Each step quietly stops when its input is missing or a repository
 * call fails.
 */
package com.walletconnect

import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum
import fenbenia.digital.data.dto.dashboard.CollectionSavingDto

internal suspend fun AddNftsViewModel.onDoneClickContinuation() {
    if (includedCollectionOf(this) != null) {
        // The return keeps the create-collection path from also running for an existing
        // collection.
        launchTracked("change nfts", EditNftsCoroutine(this, null))
        return
    }
    withIoContext {
        saveCollection()
    }
}

private suspend fun AddNftsViewModel.saveCollection() {
    // Without a collections value nothing is created, and only selected items get added later.
    val checkedItems = (collectionsLiveData.value ?: return).filter { it.isSelected }
    // Null fields from the server get defaults here: a missing hidden flag counts as hidden and a
    // missing item type as the small horizontal look. A failed create ends the save before any
    // NFTs are added.
    val addedCollectionItem =
        collectionsRepository.createCollection(
            walletId,
            walletName
        ).getOrNull()?.let { collection ->
            walletCollectionModel(
                collectionId = collection.id.orEmpty(),
                userId = collection.userId.orEmpty(),
                walletId = collection.walletId.orEmpty(),
                name = collection.name.orEmpty(),
                isHidden = collection.isHidden ?: true,
                nfts = collection.nfts?.map(WalletMapper::mapNft).orEmpty(),
                itemType = collection.itemType
                    ?: CollectionAppearanceEnum.SMALL_HORIZONTAL_TYPE.value
            )
        } ?: return
    // The target id comes from the collection just created, so adding NFTs needs that creation to
    // succeed first.
    collectionsRepository.addNftsToCollection(checkedItems.map { CollectionSavingDto(it.nftAddress, it.tokenId) }, addedCollectionItem.collectionId)
        .onSuccess { added ->
            val walletId = selectedWalletId ?: return@onSuccess
            // A missing NFT list from the server leaves the collection empty
            collectionsEventsView.postValue(
                walletId to addedCollectionItem.copy(nfts = added?.map(WalletMapper::mapNft).orEmpty()))
            router.addNftsScreenAddNft(AddNftEvent(), AddNftEvent())
        }
}
