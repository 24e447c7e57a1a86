package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest

internal class AddNftsViewModel(
    router: Router,
    private val walletRepository: WalletRepository,
    private val dashboardRepository: DashboardRepository,
    val collectionsRepository: ConnectUseCase,
    private val state: SavedStateHandle,
    private val nftRepository: NftRepository,
) : BaseViewModel(router) {

    val collections = MutableLiveData<List<NftItem>>()

    private val _events = SingleLiveEvent<Pair<String, WalletCollectionModel>>()
    val collectionsEventsView = _events
    val walletId: String by lazy { state.get<String>("WALLET_ID") ?: "" }
    val walletName: String by lazy { state.get<String>("NAME") ?: "" }
    val includedCollection: WalletCollectionModel? by lazy {
        state.get<WalletCollectionModel>("INCLUDED_COLLECTION")
    }

    /**
     * Stays null until a wallet with a matching apiId is emitted.
     */
    var walletAddress: String? = null


    init {
        launchTracked {
            withIoContext {
                // collectLatest cancels an NFT fetch still running when the wallet list emits
                // again.
                walletRepository.getWallets().collectLatest { wallet ->
                    val nftCollection = includedCollection?.nfts ?: emptyList()
                    // If no wallet matches, this emission is skipped and collections keeps its
                    // previous value.
                    val selectedWallet = wallet.find { it.apiId == walletId } ?: return@collectLatest
                    walletAddress = selectedWallet.walletAddress
                    collections.postValue(
                        nftRepository.loadNftItems(
                            selectedWallet.walletAddress,
                            selectedWallet.networkType,
                            false
                        )
                            .map {
                            // An NFT is marked selected when its tokenId and its tokenAddress each
                            // occur somewhere in the included collection.
                            val isContains =
                                nftCollection.map { coll -> coll.tokenId }.contains(it.tokenId)
                            val isContainsAddress =
                                nftCollection.map { coll -> coll.nftAddress }.contains(
                                    it.tokenAddress
                                )
                            WalletMappers.toNftItemModel(it, isContains && isContainsAddress, 1)
                        }.sortedBy { c -> c.name }.toMutableList()
                    )
                }
            }
        }
    }

    /** The NFTs listed with their selection, as the screen and the done step read them. */
    val collectionsView get() = collections
    val collectionsLiveData get() = collections

    /** The wallet's id, once the wallet is found among the stored ones. */
    val selectedWalletId: String? get() = walletId.takeIf { walletAddress != null }

    /** The edited collection with its NFT entries, once EditNftsCoroutine saved it. */
    val collectionsUpdatesLiveData = MutableLiveData<Pair<String, IncludedCollection>>()

    /** Picks the NFT at position, or unpicks it. */
    fun select(position: Int) {
        val nfts = collections.value ?: return
        collections.value = nfts.mapIndexed { i, nft -> if (i == position) NftItem.`copy$default`(nft, !nft.isSelected, 0, 0xEFFF) else nft }
    }

    /** Picks every NFT ("Select all"). */
    fun selectItemBlock() {
        collections.value = collections.value?.map { NftItem.`copy$default`(it, true, 0, 0xEFFF) }
    }

    fun onDoneClick() = launchTracked("done") { onDoneClickContinuation() }

    /** Editing ends once the edited collection is saved: back to the screen it started from. */
    fun editMode() = router.exit()
}
