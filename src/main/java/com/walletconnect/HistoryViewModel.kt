package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import fenbenia.digital.domain.NetworkTypeEnum

/** The collection details screen's view model, as RootViewModelFactory builds it. */
class HistoryViewModel(
    router: Router, val dashboardRepository: DashboardRepository, val nftPreviewScreens: NftPreviewScreens,
    val dashboardScreens: DashboardScreens, val contextRepository: ContextRepository, val state: SavedStateHandle,
) : BaseViewModel(router) {
    val collection: WalletCollectionModel = state.requireArgument("COLLECTION")
    val nfts: List<NftItem> = state.get<ArrayList<NftItem>>("NFTS").orEmpty()
    @JvmField val address = MutableLiveData(state.get<String>("WALLET_ADDRESS"))
    @JvmField val network = MutableLiveData(NetworkTypeEnum.findByApiName(state.get<String>("SELECTED_NETWORK")))

    /** The collection's NFTs in its own order (a blank collection shows them all). */
    @JvmField val nftItems = MutableLiveData(if (collection.collectionId.isNullOrEmpty()) nfts
        else collection.nfts.mapNotNull { ref -> nfts.find { it.tokenId == ref.tokenId && it.nftAddress == ref.nftAddress } })
    val countState = nftItems.map { it.size }

    var editedName: String = collection.displayName.orEmpty()
    val renameResult = MutableLiveData<String>()
    val renamedCollection = MutableLiveData<Pair<String?, WalletCollectionModel>>()
    val errorState = MutableLiveData<String>()

    /** Deletes the collection on the backend; onDeleted gets its id. A refusal is shown as the rename's is. */
    fun deleteCollection(onDeleted: (String) -> Unit) = launchTracked {
        val result = withIoContext { dashboardRepository.removeCollection(collection.collectionId) }
        if (result.isSuccess) onDeleted(collection.collectionId) else errorState.value = result.exceptionOrNull()?.message.orEmpty()
    }
}
