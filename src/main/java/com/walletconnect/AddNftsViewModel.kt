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

}
