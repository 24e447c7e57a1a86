/*
 * Keeps the dashboard's NFT list for the selected wallet and turns it into the rows posted to
 * collections. On creation it collects the selected-wallet flow: it posts each wallet, and starts
 * a reload only when the address or network differs from the last one. It also reloads when
 * nftSentInteractor signals a send. The in-memory myCollections and nfts feed
 * buildCollectionItems, which every mutating action calls before posting. Menu actions read
 * menuCollectionId, which must be set before setCollectionMenuAction is called.
 */
package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.MutableLiveData
import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum
import fenbenia.digital.domain.NetworkTypeEnum

class DashboardViewModel(
    router: Router,
    val dashboardRepository: DashboardRepository,
    val collectionRepository: ConnectUseCase,
    private val contextRepository: ContextRepository,
    val nftPreviewScreens: NftPreviewScreens,
    val dashboardScreens: DashboardScreens,
    private val walletScreens: WalletScreens,
    val selectedWalletRepository: SelectedWalletRepository,
    private val walletRepository: WalletRepository,
    val nftRepository: NftRepository,
    private val nftSentInteractor: NftSentInteractor,
    state: androidx.lifecycle.SavedStateHandle
) : BaseViewModel(router) {
    /**
     * The user's collections, in the order their sections are built. Each entry's nfts refer by
     * tokenId and nftAddress to items in nfts. isHidden collapses its section.
     */
    val myCollections = ArrayList<WalletCollectionModel>()

    /**
     * The wallet's NFTs. buildCollectionItems resolves collection references against this list, so
     * a reference with no matching item here is left out of its section.
     */
    val nfts = ArrayList<NftItem>()
    /**
     * The wallet for which loading last started. The flow collector compares against it to skip
     * repeated loads, and navigation and post-send reloads read its address and network.
     */
    var selectedWallet: TotalWalletModel? = null // Track current wallet

    /**
     * The Boolean is a loading flag; in this class it is true only for the empty list posted when
     * a new wallet starts loading.
     */
    private val _collections = MutableLiveData<Pair<List<CollectionListItem>, Boolean>>()
    val collections: MutableLiveData<Pair<List<CollectionListItem>, Boolean>> = _collections

    private val _selectedWallet = MutableLiveData<TotalWalletModel>()
    val selectedWalletLiveData = _selectedWallet

    private val _lastSearchResults = MutableLiveData<Pair<List<WalletCollectionModel>, NftItem>>()
    val searchResults: MutableLiveData<Pair<List<WalletCollectionModel>, NftItem>> = _lastSearchResults

    private val _viewEvent = SingleLiveEvent<Unit>()
    val viewEvent: SingleLiveEvent<Unit> = _viewEvent

    /**
     * The load currently running. Each loadCollectionsForNetwork call cancels it before replacing
     * it, so only the latest wallet's load keeps going.
     */
    private var networkJob: Job? = null
    private val appRouter = router
    var isRefreshing: Boolean = false
    var isInitialized: Boolean = false

    init {
        launchTracked {
            withIoContext {
                // Runs before the wallet flow is collected. A session change can therefore
                // navigate to the dashboard before the first wallet is handled.
                refreshIfWalletChanged()
                selectedWalletRepository.getSelectedWalletFlow().filterNotNull().map {
                    return@map WalletMappers.toTotalWalletModel(it)
                }.collectLatest { totalWalletModel ->
                    val tw = totalWalletModel.network

                    // Posted before the duplicate check, so observers see every emission even when
                    // no reload follows.
                    _selectedWallet.postValue(totalWalletModel)

                    // If the address and network both match, nothing more happens. The same
                    // address on another network passes and reloads.
                    if (selectedWallet?.walletAddress == totalWalletModel.walletAddress && selectedWallet?.network == tw) {
                        return@collectLatest
                    }
                    // Clears the list and shows the loading state while the new wallet's data is
                    // fetched.
                    _collections.postValue(Pair(emptyList(), true))

                    selectedWallet = totalWalletModel

                    // ETH always loads; any other network loads only if its networkGroup is VENOM.
                    // A null network fails both tests and gets the not-supported item.
                    if (totalWalletModel.network != NetworkTypeEnum.ETH && tw?.networkGroup != AddressTypeEnum.VENOM) {
                        val notSupportedItem = CollectionListItem.NftNotSupportedItem.INSTANCE
                        _collections.postValue(Pair(listOf(notSupportedItem), false))
                    } else {
                        loadCollectionsForNetwork(totalWalletModel.walletAddress, tw, false)
                    }
                }
            }
        }
        launchTracked {
            withIoContext {
                // A true value with a known wallet reloads the list. Emitting false afterwards
                // stops the same signal from triggering again.
                nftSentInteractor.sentFlow.collectLatest { sent ->
                    if (sent && selectedWallet != null) {
                        loadCollectionsForNetwork(selectedWallet!!.walletAddress, selectedWallet?.network, false)
                        nftSentInteractor.sentFlow.emit(false)
                    }
                }
            }
        }
    }

    /**
     * A null network is passed on as UNKNOWN. The previous load is cancelled first, so results for
     * an old wallet can't overwrite a newer one.
     */
    fun loadCollectionsForNetwork(walletAddress: String, networkType: NetworkTypeEnum?, isRefresh: Boolean) {
        networkJob?.cancel()
        networkJob = launchTracked {
            LoadAllCollectionsCoroutine(this@DashboardViewModel, walletAddress, networkType ?: NetworkTypeEnum.UNKNOWN, isRefresh).run()
        }
    }

    /**
     * When fetchSessionState returns true, it navigates to the dashboard with a null argument;
     * otherwise it does nothing.
     */
    private suspend fun refreshIfWalletChanged() {
        val newWallet = dashboardRepository.fetchSessionState()
        if (newWallet)
            appRouter.navigate(dashboardScreens.dashboard(null))
    }

    fun toggleCollectionSelection(collectionId: String?) {
        // "-1" is the id of the "All NFTs" section, which cannot be collapsed
        if (collectionId == null || collectionId == "-1") return

        // collectionId must match an entry in myCollections; this index is also handed to
        // CollectionSelectionCoroutine.
        val collection = myCollections.indexOfFirst { it.collectionId == collectionId }
        myCollections[collection].isHidden = !myCollections[collection].isHidden

        // The rebuilt list is posted before the coroutine is launched, so the collapse shows at
        // once.
        val items = buildCollectionItems(nfts)
        _collections.postValue(Pair(items, false))

        launchTracked {
            CollectionSelectionCoroutine(this@DashboardViewModel, collectionId, collection).invoke()
        }
    }

    fun changeCollectionView(collectionId: String?, type: CollectionAppearanceEnum) {
        if (collectionId == null) return
        val indx = myCollections.indexOfFirst { it.collectionId == collectionId }
        // Replaces the entry with a copy carrying the new appearance value at the same index, so
        // the section keeps its place in the order.
        myCollections[indx] = WalletCollectionModel.copy(myCollections[indx], null, type.value, 63)
        val items = buildCollectionItems(nfts)
        _collections.postValue(Pair(items, false))
        launchTracked {
            withIoContext {
                // Persisted on the IO context after the screen already shows the new layout.
                dashboardRepository.changeCollectionAppearance(collectionId, type)
            }
        }
    }

    /**
     * A null list gives an empty result. An empty list also gives an empty result, because no
     * reference resolves and the later blocks are skipped. For example, a collection with three
     * references, two of them found in nfts, gets a title counting 2.
     */
    fun buildCollectionItems(nfts: List<NftItem>?): List<CollectionListItem> {
        val listItems = mutableListOf<CollectionListItem>()

        if (nfts == null) return emptyList()

        // Section order is the user's collections first, then one section per collection,
        // then "All NFTs" with id "-1".
        for (collection in myCollections) {
            val collectionNftItems = collection.nfts
            val itemType = collection.itemType

            // Each reference is matched by tokenId and nftAddress. A match is copied with the
            // collection's itemType, and unmatched references drop out as null.
            val collectionItemsList = collectionNftItems.map { item ->
                nfts.find { it.tokenId == item.tokenId && it.nftAddress == item.nftAddress }?.let {
                    NftItem.`copy$default`(it, false, itemType, 0x7FFF)
                }
            }.filterNotNull()


            if (collectionItemsList.isNotEmpty()) {
                val nftCount = collectionItemsList.size
                listItems.add(
                    CollectionListItem.TitleItem(
                        collection.displayName, "", nftCount, collection.collectionId
                    )
                )
                // A collapsed collection keeps its title and count but adds no NFT rows.
                if (!collection.isHidden) {
                    // Horizontal appearances put all of the collection's NFTs into a single
                    // MyCollectionItem row. Any other appearance adds one GridItem per NFT.
                    if (itemType == CollectionAppearanceEnum.BIG_HORIZONTAL_TYPE.value || itemType == CollectionAppearanceEnum.SMALL_HORIZONTAL_TYPE.value) {
                        listItems.add(CollectionListItem.MyCollectionItem(ArrayList(collectionItemsList), itemType))
                    } else {
                        listItems.addAll(collectionItemsList.map { CollectionListItem.GridItem(it) })
                    }
                }
            }
        }

        if (nfts.isNotEmpty()) {
            // groupBy keeps collections (by slug) in first-appearance order, e.g. NFTs of A, B, A
            // give [[A1, A3], [B2]].
            val groupped = nfts.groupBy { it.collection.slug }.map { it.value }
            val collectionListWithAddress = groupped.map { nfts ->
                val lastNft = nfts
                    .toList()
                Pair(lastNft, nfts.size)
            }
            val filteredCollections = collectionListWithAddress.filter { it.first.isNotEmpty() }

            for (nftCollection in filteredCollections) {
                val nftList = nftCollection.first
                val collection = nftList.first().collection
                val collectionTitle = collection.name
                val collectionImage = collection.image

                // These sections carry an empty id, unlike user collections and the "-1" section.
                // openCollection treats an empty id as a blank collection holding every NFT.
                listItems.add(
                    CollectionListItem.TitleItem(
                        collectionTitle, collectionImage, nftList.size, ""
                    )
                )

                listItems.addAll(nftList.map { CollectionListItem.GridItem(it) })
            }
        }

        // Every NFT is listed once more under "All NFTs", whose "-1" id toggleCollectionSelection
        // ignores and shareCollectionNfts treats as "share everything".
        if (nfts.isNotEmpty()) {
            listItems.add(
                CollectionListItem.TitleItem(
                    contextRepository.getString(R.string.Dashboard_All_NFTs), "", nfts.size, "-1"
                )
            )
            listItems.addAll(nfts.map { CollectionListItem.GridItem(it) })
        }

        return listItems
    }

    /**
     * An empty id opens a new, empty WalletCollectionModel together with all NFTs. A non-empty id
     * with no matching collection does nothing.
     */
    fun openCollection(collectionId: String) {
        val nfts = nfts
        if (collectionId.isEmpty()) {
            val collectionModel = WalletCollectionModel()
            val walletAddress = selectedWallet?.walletAddress ?: ""
            val typeEnum = selectedWallet?.network ?: NetworkTypeEnum.UNKNOWN
            appRouter.navigate(dashboardScreens.openCollectionScreen(
                collectionModel, nfts, walletAddress, false, typeEnum
            ))
        } else {
            val collection = myCollections.find { it.collectionId == collectionId }
            if (collection != null) {
                val walletAddress = selectedWallet?.walletAddress ?: ""
                val typeEnum = selectedWallet?.network ?: NetworkTypeEnum.UNKNOWN
                appRouter.navigate(dashboardScreens.openCollectionScreen(
                    collection, nfts, walletAddress, false, typeEnum
                ))
            }
        }
    }

    /**
     * With "-1" it shares every NFT's permLink, one per line. Otherwise it shares only the NFTs
     * that the collection references, and returns without sharing if no collection matches.
     */
    fun shareCollectionNfts(context: Context, collectionId: String?) {
        val textToShare =
            if (collectionId != "-1") {
                val collection = myCollections.firstOrNull { it.collectionId == collectionId }

                if (collection == null) return

                val collectionIds = collection.nfts.map { Pair(it.nftAddress, it.tokenId) }
                // Links follow the order of nfts, not the order of the collection's references.
                val nfts = nfts.filter {
                    collectionIds.contains(Pair(it.nftAddress, it.tokenId))
                }
                nfts.map { it.permLink }.joinToString("\n")
            } else {
                nfts.map { it.permLink }.joinToString("\n")
            }
        context.shareText(textToShare)
    }

    /** Reloads the selected wallet's NFTs from the network. */
    fun updateNfts() {
        launchTracked { UpdateAllDataContinuation(this@DashboardViewModel).updateAllData() }
    }

    /**
     * Rebuilds from the current in-memory lists and posts without the loading flag.
     */
    fun updateCollections() {
        _collections.postValue(Pair(buildCollectionItems(nfts), false))
    }

    /**
     * Only the collection entry goes. Its NFTs stay in nfts, so they still appear in the grouped
     * sections and under "All NFTs".
     */
    fun removeCollection(collectionId: String) {
        myCollections.removeAll { it.collectionId == collectionId }
        updateCollections()
    }

    /** Adds the NFT held in searchResults to the chosen collection. */
    fun moveNftToCollection(collectionId: String) {
        launchTracked { DashboardCollectionSelectedCoroutine(this@DashboardViewModel, collectionId).invoke() }
    }

    /** The collection CollectionMenuSheet was opened for. */
    var menuCollectionId: String? = null

    /**
     * Every branch acts on menuCollectionId. COLLAPSE toggles, so repeating it alternates the
     * state. OPEN and CHANGE_COLLECTION differ only in the Boolean passed to the screen, and do
     * nothing if no collection matches.
     */
    fun setCollectionMenuAction(action: CollectionMenuEnum) {
        when (action) {
            CollectionMenuEnum.GRID -> changeCollectionView(menuCollectionId, CollectionAppearanceEnum.GRID_TYPE)
            CollectionMenuEnum.HORIZONTAL -> changeCollectionView(menuCollectionId, CollectionAppearanceEnum.SMALL_HORIZONTAL_TYPE)
            CollectionMenuEnum.FEATURED -> changeCollectionView(menuCollectionId, CollectionAppearanceEnum.BIG_HORIZONTAL_TYPE)
            CollectionMenuEnum.SHARE -> shareCollectionNfts(contextRepository.context, menuCollectionId)
            CollectionMenuEnum.COLLAPSE -> toggleCollectionSelection(menuCollectionId)
            CollectionMenuEnum.OPEN, CollectionMenuEnum.CHANGE_COLLECTION -> myCollections.find { it.collectionId == menuCollectionId }?.let {
                appRouter.navigate(dashboardScreens.openCollectionScreen(it, nfts, selectedWallet?.walletAddress ?: "", action == CollectionMenuEnum.CHANGE_COLLECTION,
                    selectedWallet?.network ?: NetworkTypeEnum.UNKNOWN))
            }
        }
    }

    /** Expands every collapsed collection ("All NFTs" menu). */
    fun hiddenSelected() = myCollections.filter { it.isHidden }.forEach { toggleCollectionSelection(it.collectionId) }

    /** Shares the links of all NFTs ("All NFTs" menu). */
    fun shareSelected() = shareCollectionNfts(contextRepository.context, "-1")

    fun addActiveNFT() {
        appRouter.navigate(dashboardScreens.addNftsToVenomScreen())
    }

    /** The add-NFT screen holds the address scanner. */
    fun scanBarcode() = addActiveNFT()
}
