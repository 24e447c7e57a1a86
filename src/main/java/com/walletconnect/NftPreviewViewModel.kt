package com.walletconnect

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

    val collectionSlug by lazy { state.get<String>("COLLECTION_SLUG") }
    private val selectedNetwork by lazy { NetworkTypeEnum.findByApiName(state.get<String>("SELECTED_NETWORK")) }
    fun getSelectedNetwork() = selectedNetwork

    val nfts = LiveValue<List<NftItem>>()

    val transfers = LiveValue<List<NftEventItemModel>>()

    val selectedNft = LiveValue<Pair<NftItem, NetworkTypeEnum>>()

    val screenState = LiveValue<TotalWalletModel>()

    /**
     * -1 means nothing is selected yet, so the first valid index always triggers a selection.
     */
    var selectedIndex = -1
        private set

    fun selectNft(index: Int) {
        // Reselecting the current index is ignored, which avoids a repeated loading state and
        // post.
        if (index < 0 || selectedIndex == index) return
        showLoading()
        selectedIndex = index
        // An index past the list still updates selectedIndex and shows loading, but posts nothing.
        nfts.value?.getOrNull(selectedIndex)?.let {
            selectedNft.postValue(it to getSelectedNetwork())
        }
    }

    init {
        launchCoroutine(null) { loadWalletData(collectionSlug) }

        // screenState is set only when a wallet matches both the selected network and the saved
        // address.
        launchCoroutine(null) {
            withIoContext {
                val wallets = walletRepository.getWallets().value
                wallets
                    .find { it.networkType == getSelectedNetwork() && it.walletAddress == walletAddress }
                    ?.let { screenState.postValue(it.toTotalWalletModel()) }
            }
        }
    }
}
