package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.domain.NetworkTypeEnum

class NftPreviewViewModel(
    router: Router,
    val nftRepository: NftRepository,
    private val state: SavedStateHandle,
    val transferScreens: TransferScreens,
    val walletRepository: WalletRepository,
) : BaseViewModel(router) {
    val walletAddress by lazy { state.get<String>("NftPreviewFragment::walletAddress") }
    val tokenId by lazy { state.get<String>("NftPreviewFragment::tokenId") }

    // A preview opened with no collection (a minted NFT's) is given the NFT's collection contract as its id.
    val collectionSlug by lazy { state.get<String>("COLLECTION_SLUG")?.ifEmpty { tokenId } }
    val selectedNetwork by lazy { NetworkTypeEnum.findByApiName(state.get<String>("SELECTED_NETWORK")) }

    val nfts = MutableLiveData<List<NftItem>>()

    val transfers = MutableLiveData<List<NftEventItemModel>>()

    val selectedNft = MutableLiveData<Pair<NftItem, NetworkTypeEnum>>()

    val screenState = MutableLiveData<TotalWalletModel>()

    /**
     * -1 means nothing is selected yet, so the first valid index always triggers a selection.
     */
    var selectedIndex = -1
        private set

    fun selectNft(index: Int) {
        // Reselecting the current index is ignored, which avoids a repeated loading state and
        // post.
        if (index < 0 || selectedIndex == index) return
        selectedIndex = index
        // An index past the list still updates selectedIndex, but shows and posts nothing.
        nfts.value?.getOrNull(selectedIndex)?.let {
            showLoading()
            selectedNft.postValue(it to selectedNetwork)
            // The selected NFT's events (its contract's on OpenSea, the NFT's own on Venom) fill the History page.
            launchTracked(null) {
                withIoContext {
                    transfers.postValue(nftRepository.loadNftPage(0, it.nftAddress, selectedNetwork)
                        .map { event -> NftEventItemModel(event.eventType, event.eventTime, event.price, event.owner) })
                }
            }
        }
    }

    init {
        launchTracked(null) { NftPreviewLoadCollectionSuspend(this)() }

        // screenState is set only when a wallet matches both the selected network and the saved
        // address.
        launchTracked(null) {
            withIoContext {
                val wallets = walletRepository.getWallets().value
                wallets
                    .find { it.networkType == selectedNetwork && it.walletAddress == walletAddress }
                    ?.let { screenState.postValue(WalletMappers.toTotalWalletModel(it)) }
            }
        }
    }
}
