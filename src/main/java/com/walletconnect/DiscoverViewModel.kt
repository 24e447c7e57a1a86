/*
 * Loads discovery data once and turns it into two lists for the screen: a row of filter chips and
 * a flat list of dapps grouped under category headers. The init block fetches the data, picks the
 * first supported blockchain as both the selection and the default, builds the blockchain list,
 * and then calls updateDiscoverState. Gas and selected-wallet flows are collected in parallel and
 * posted to their own LiveData. updateDiscoverState reads the shared selectedBlockchain,
 * selectedCategory and blockchainsState, so callers change a selection first and then call it
 * again.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import java.util.Collections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import fenbenia.digital.data.dto.discovery.BlockchainDto
import fenbenia.digital.data.dto.discovery.DiscoverDataDto

class DiscoverViewModel(
    router: Router,
    private val discoverDataSource: DependencyUtil,
    private val selectedWalletRepository: SelectedWalletRepository,
    private val walletScreens: WalletScreens,
    val browserRepository: BrowserRepository
) : BaseViewModel(router) {

    private val walletState = MutableLiveData<TotalWalletModel>()
    val wallet: MutableLiveData<TotalWalletModel> = walletState

    private val gasState = MutableLiveData<GasModel>()
    val gas: MutableLiveData<GasModel> = gasState

    val discoverData = MutableLiveData<DiscoverDataDto>()

    private val categoriesState = MutableLiveData<Pair<List<CategoryItem>, Boolean>>()
    val categories: MutableLiveData<Pair<List<CategoryItem>, Boolean>> = categoriesState

    private val dappsState = MutableLiveData<List<DiscoverItem>>()
    val dapps: MutableLiveData<List<DiscoverItem>> = dappsState

    val blockchainsState = MutableLiveData<List<BlockchainItem>>()
    val blockchains: MutableLiveData<List<BlockchainItem>> = blockchainsState

    /**
     * Read by toBlockchainItem and updateDiscoverState. It is set in init and reset to
     * defaultBlockchain by refresh.
     */
    private var selectedBlockchain: BlockchainItem? = null
    /**
     * A null value means no category filter. Callers set this before calling updateDiscoverState.
     */
    var selectedCategory: String? = null
    var defaultBlockchain: BlockchainItem? = null

    init {
        launchTracked(null) {
            withIoContext { discoverDataSource.fetchDiscoverData() }?.let { dto ->
                    discoverData.value = dto
                    // first() throws if no blockchain is supported. selectedBlockchain is still
                    // unset while this list is mapped, so every item built here has isSelected
                    // false.
                    selectedBlockchain = dto.discovery.blockchains.entries
                        .filter { it.value.supported }
                        .map { entry -> toBlockchainItem(entry) }
                        .first()
                    defaultBlockchain = selectedBlockchain
                    // Built again so the chosen blockchain is marked as selected
                    blockchainsState.value = dto.discovery.blockchains.entries
                        .filter { it.value.supported }
                        .map { entry -> toBlockchainItem(entry) }

                    // The first load passes false for scrollToTop.
                    updateDiscoverState(dto, false)
                } ?: run {
                    // Without data there is nothing to list
                    val fallbackItems = ArrayList<String>()
                    if (fallbackItems.size > 1) {
                        Collections.sort(fallbackItems)
                    }
                }
        }

        launchTracked(null) {
            withIoContext {
                // postValue is used because collection runs inside withIoContext. A null gas DTO
                // posts null.
                selectedWalletRepository.gasFlow().collectLatest { gasDto ->
                    gasState.postValue(gasDto?.toGasModel())
                }
            }
        }

        launchTracked(null) {
            withIoContext {
                // Null wallets are dropped, so walletState keeps the last non-null wallet.
                selectedWalletRepository.getSelectedWalletFlow().filterNotNull().collectLatest { wallet ->
                    walletState.postValue(WalletMappers.toTotalWalletModel(wallet))
                }
            }
        }
    }

    /**
     * An entry is marked selected only when its key equals the current selectedBlockchain id.
     */
    private fun toBlockchainItem(entry: Map.Entry<String, BlockchainDto>): BlockchainItem =
        BlockchainItem(
            id = entry.key,
            name = entry.value.name,
            iconUrl = entry.value.icon,
            isSelected = selectedBlockchain?.id == entry.key
        )

    /** Applies the network chosen in NetworkFilterSheet to the list. */
    fun refresh() {
        // Returns the chain to the first supported one. selectedCategory is left unchanged.
        selectedBlockchain = defaultBlockchain
        updateDiscoverState(discoverData.value, scrollToTop = false)
    }

    fun updateDiscoverState(dto: DiscoverDataDto?, scrollToTop: Boolean) {
        // Rebuilds both the chip list and the dapp list from dto on every call.
        showLoading()

        // Categories
        val categoryTitles = dto?.discovery?.categories?.map { it.title }?.distinct() ?: emptyList()
        // Chip order is chain, "all", then titles. For example, with no category selected and
        // titles DeFi and NFT, the chips are chain, all (selected), DeFi, and NFT.
        val categoryItems = buildList {
            selectedBlockchain?.let { selectedBlockchain ->
                add(CategoryItem.SelectedBlockchainChip(selectedBlockchain))
            }

            add(CategoryItem.CategoryChip(null, selectedCategory == null))

            categoryTitles.forEach { title ->
                add(CategoryItem.CategoryChip(title, selectedCategory == title))
            }
        }
        // The second value passes scrollToTop through to observers.
        categoriesState.value = Pair(categoryItems, scrollToTop)

        // Dapps
        val items = mutableListOf<DiscoverItem>()

        if (dto != null) {
            // Filter by selected category
            val selectedCategoryTitle = selectedCategory
            if (selectedCategoryTitle != null) {
                // Only the first category with a matching title is used. If none matches, items
                // stays empty.
                val category = dto.discovery.categories.firstOrNull { it.title == selectedCategoryTitle }
                if (category != null) {
                    // Keeps dapps that list the selected chain id. For example, with "eth"
                    // selected, a dapp on ["eth","bsc"] stays and one on ["bsc"] is dropped.
                    val dapps = if (selectedBlockchain == null) category.dapps else category.dapps
                        .filter { dapp -> dapp.blockchains.any { it == selectedBlockchain?.id } }
                    if (dapps.isNotEmpty()) {
                        items.add(DiscoverItem.CategoryItem(category.title, false))
                        items += dapps.map {
                            // Each dapp's chains come from blockchainsState, so ids of unsupported
                            // chains are left out. The list is empty if the state is unset.
                            DiscoverItem.DappItem(
                                it,
                                blockchainsState.value?.filter { blockchain ->
                                    it.blockchains.contains(blockchain.id)
                                }.orEmpty()
                            )
                        }
                    }
                }
            } else {
                // No category selected, show all categories
                dto.discovery.categories.forEach({ category ->
                    val dapps = if (selectedBlockchain == null) category.dapps else category.dapps
                        .filter { dapp -> dapp.blockchains.any { it == selectedBlockchain?.id } }

                    // Categories left with no dapps after filtering get no header. The header flag
                    // is true here and false in the single-category branch.
                    if (dapps.isNotEmpty()) {
                        items.add(DiscoverItem.CategoryItem(category.title, true))
                        items += dapps.map {
                            DiscoverItem.DappItem(
                                it,
                                blockchainsState.value?.filter { blockchain ->
                                    it.blockchains.contains(blockchain.id)
                                }.orEmpty()
                            )
                        }
                    }
                })
            }
        }
        // With a null dto an empty list is published.
        dappsState.value = items
    }
}
