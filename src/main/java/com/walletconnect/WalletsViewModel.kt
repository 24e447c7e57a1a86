/*
 * Keeps the wallet screen's list: it follows the repository's wallet flow, turns the wallets into
 * list rows, and posts them along with a scroll position and a one-time analytics event. The init
 * collector and onWalletClicked both rebuild the list while holding one mutex. Each rebuild copies
 * the wallets into allWallets and, outside compactMode, into visibleWallets before refreshWallets
 * runs. The stored group switch picks between rows grouped by address and a flat list, and
 * watch-only wallets always get a titled section of their own. Hiding a wallet goes through a
 * confirm dialog that carries the wallet in a Bundle; onResult reads it back and asks the
 * repository to remove it, and the removal reaches the screen on the flow's next emission.
 */
package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * Wallet list: shown flat or grouped by address, with watch-only wallets
 * in a section of their own.
 */
class WalletsViewModel (
    router: Router,
    val walletRepository: WalletRepository,
    val walletScreens: WalletScreens,
    private val contextRepository: ContextRepository,
    val profileScreens: ProfileScreens,
    val selectedWalletRepository: SelectedWalletRepository,
    val localStorage: LocalStorage,
    state: SavedStateHandle,
) :
        BaseViewModel(router),
        ResultListener {

    /**
     * The one key for the wallet in the hide dialog's Bundle and in onResult; both sides must use
     * the same key.
     */
    private val positionKey = "Position"


    // lists
    val walletListState = MutableLiveData<List<WalletsListUiModel>>()
    /**
     * The same object as walletListState, not a read-only view, so observers and writers share one
     * LiveData.
     */
    val walletListLiveData = walletListState

    // ux
    val progressState = MutableLiveData<Boolean>()
    val progress = progressState

    /**
     * Gets at most one value, from the first refreshWallets call that gets past its empty check
     * (see positionSet).
     */
    val scrollPositionState = SingleLiveEvent<Int>()
    val scrollPosition = scrollPositionState

    // runtime / local
    var compactMode = false
    /**
     * Set after the first analytics event, so each ViewModel instance sends that event once, from
     * its first non-empty rebuild.
     */
    var analyticsSent = false
    /**
     * Makes refreshWallets post the scroll position only once; later rebuilds leave the user's
     * scroll alone.
     */
    private var positionSet = false

    // params
    val fromTab =
        state.get<String>("FROM_TAB") ?: throw Exception("requires fromTab param")

    // data
    val networkListState = MutableLiveData<List<NetworkItem>>()
    /**
     * The same object as networkListState.
     */
    val networkList = networkListState

    /** What the wallet menu runs once the PIN check that showEnterPin opened succeeds. */
    var onPinEntered: (() -> Unit)? = null

    /** Opens the PIN check (the PIN screen in VERIFY mode) that guards a wallet's private key. */
    fun showEnterPin(onEntered: () -> Unit) {
        // Stored before navigating, so the callback is in place when the check comes back; a
        // second call replaces the earlier callback.
        onPinEntered = onEntered
        router.navigateTo(PinRoute(PinState.VERIFY, null, true))
    }

    /** Flips one network's check in the add-networks sheet. */
    fun toggleNetworkSelection(network: NetworkItem) {
        // Matches by apiName, so every item with that apiName flips. With no list yet, an empty
        // list is posted.
        networkListState.value = networkList.value.orEmpty().map { if (it.apiName == network.apiName) it.copy(selected = !it.selected) else it }
    }

    /** Adds the checked networks that the address doesn't have yet; onNetworksSelected syncs each one. */
    fun addNetworksToAccount(address: String?) {
        // Read before the coroutine starts, so toggles made after the tap do not change this run.
        val checked = networkList.value.orEmpty().filter { it.selected }
        launchTracked(null) {
            // The address match ignores case. A null address matches no wallet, so every checked
            // network passes the filter.
            val saved = walletRepository.getWallets().value.filter { it.walletAddress.equals(address, true) }.map { it.networkType.apiName }
            // Example: ETH and BSC checked, ETH already saved for this address → only BSC is
            // passed on.
            onNetworksSelected(address to checked.filter { it.apiName !in saved }.map { NetworkTypeEnum.findByApiName(it.apiName) })
        }
    }

    val hasReadOnlyWalletsEvent = SingleLiveEvent<Boolean>()
    val hasReadOnlyWalletsStream = hasReadOnlyWalletsEvent

    // networks
    val networks = ArrayList(NetworkTypeEnum.values()
        .filter {
            // Release-group EVM networks only, each as an unselected item with a count of 1.
            it.isInReleaseGroup
                    && it.networkGroup == AddressTypeEnum.EVM
        }
        .map {
            NetworkItem(
                iconResId = it.getBlackIcon(),
                networkCount = 1,
                name = it.networkName,
                apiName = it.apiName,
                selected = false,
                isLast = false
            )
        }
    )

    /**
     * Filled in init from localStorage.isGroupEnabled(). true builds grouped rows. false builds
     * flat rows under a "Wallets" title. While it is still null, rows are flat and that title is
     * left out.
     */
    var hasReadOnlyWallets: Boolean? = null

    /**
     * What the rows are built from. It stops following the flow while compactMode is set, so rows
     * being dragged are not replaced.
     */
    val visibleWallets = ArrayList<TotalWalletModel>()
    val allWallets = ArrayList<TotalWalletModel>()
    /**
     * Guards allWallets, visibleWallets and refreshWallets between the flow collector and
     * onWalletClicked.
     */
    private val mutex = Mutex()

    init {
        launchTracked {
            withIoContext {
                // Read before the flow is collected, so the first rebuild already knows whether to
                // group.
                val localHasReadOnly = localStorage.isGroupEnabled()
                hasReadOnlyWallets = localHasReadOnly
                hasReadOnlyWalletsEvent.postValue(localHasReadOnly)
                // collectLatest cancels a block still waiting on the mutex when a newer wallet
                // list arrives.
                walletRepository.getWallets().collectLatest { wallets ->
                    mutex.withLock {
                        // allWallets follows every emission; visibleWallets and the posted rows
                        // change only outside compactMode.
                        allWallets.clear()
                        allWallets.addAll(wallets.map(WalletMappers::toTotalWalletModel))
                        if (!compactMode) {
                            visibleWallets.clear()
                            visibleWallets.addAll(wallets.map(WalletMappers::toTotalWalletModel))
                            refreshWallets()
                        }
                    }
                }
            }
        }
    }

    override fun onResult(bundle: Bundle?) {
        // From API 33 the typed getParcelable is used; older versions check the type by hand. A
        // null bundle or a missing TotalWalletModel ends without removing anything.
        val choice = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable<TotalWalletModel>(positionKey, TotalWalletModel::class.java) ?: return
        } else {
            @Suppress("DEPRECATION")
            val fromBundle = bundle?.get(positionKey)
            if (fromBundle is TotalWalletModel) fromBundle else return
        }
        removeWallet(choice)
    }

    /**
     * Status callbacks from the dialog are ignored; only onResult acts.
     */
    override fun onStatus(status: Int) { }

    /**
     * Both callers shown here hold the mutex, because this method reads visibleWallets and the
     * once-only flags.
     */
    suspend fun refreshWallets() {
        // With no wallets nothing is posted: the previous rows stay, and neither analytics nor the
        // scroll position is sent.
        if (visibleWallets.isEmpty()) return

        val activeAddress = selectedWalletRepository.getSelectedWallet()?.apiId ?: ""


        val items = mutableListOf<WalletsListUiModel>()

        val showGrouped = hasReadOnlyWallets == true

        val simpleWallets = if (showGrouped) {
            buildGroupedItems(activeAddress, visibleWallets, false)
        } else {
            buildWalletItems(activeAddress, visibleWallets, false)
        }

        // The regular section is titled only when hasReadOnlyWallets is exactly false, so grouped
        // or still-unknown layouts get no "Wallets" title.
        if (simpleWallets.isNotEmpty()) {
            if (hasReadOnlyWallets == false) {
                items.add(
                    WalletsListUiModel.TitleUiModel(
                        title = contextRepository.getString(R.string.Wallets_Title),
                        compactMode
                    )
                )
            }
            items.addAll(simpleWallets)
        }

        val watchOnlyWallets = if (hasReadOnlyWallets == true) {
            buildGroupedItems(activeAddress, visibleWallets, true)
        } else {
            buildWalletItems(activeAddress, visibleWallets, true)
        }

        // The watch-only section always gets a title once it has any rows, in either layout.
        if (watchOnlyWallets.isNotEmpty()) {
            items.add(
                WalletsListUiModel.TitleUiModel(
                    title = contextRepository.getString(R.string.ImportWallet_ReadOnly_Text),
                    compactMode
                )
            )
            items.addAll(watchOnlyWallets)
        }

        if (!analyticsSent) {
            // watchOnly counts rows, so in grouped mode it counts groups. Example: 3 watch-only
            // wallets on 2 addresses → 2. networks lists each distinct network once.
            sendEvent(
                AnalyticsEvent1(
                    visibleWallets = visibleWallets.size,
                   watchOnly = watchOnlyWallets.size,
                    source = fromTab,
                    networks = visibleWallets.groupBy { it.network }.keys.map { it.apiName }
                )
            )
            analyticsSent = true
        }

        // postValue, because this runs on the IO context.
        walletListState.postValue(items)

        if (!positionSet) {
            positionSet = true
            // Only group rows qualify, so the flat layout always posts -1. Example: grouped with
            // the selected wallet's group first → 0.
            val scrollPosition = items.indexOfFirst {
                it is WalletsListUiModel.WalletGroupUiModel &&
                        it.wallets.any { child -> child.isSelected }
            }
            scrollPositionState.postValue(scrollPosition)
        }
    }

    /**
     * Regular or watch-only wallets as a flat, sorted list.
     */
    private fun buildWalletItems(
        activeAddress: String,
        visibleWallets: ArrayList<TotalWalletModel>,
        watchOnly: Boolean
    ): List<WalletsListUiModel> {
        // Rows take compactMode as their edit state; the order comes from WalletItemOrder.
        val wallets = visibleWallets
            .filter {
                it.isWatchOnly() == watchOnly
            }
            .map { wallet ->
                WalletsListUiModel.WalletUiModel(
                    wallet = wallet,
                    isSelected = (wallet.apiId == activeAddress),
                    isEditState = compactMode,
                )
            }

        return wallets.sortedWith(WalletItemOrder())
    }

    /**
     * Regular or watch-only wallets grouped by address; the group holding
     * the active wallet is moved to the top.
     */
    private fun buildGroupedItems(
        activeWalletAddress: String,
        visibleWallets: ArrayList<TotalWalletModel>,
        isWatchOnly: Boolean,
    ): List<WalletsListUiModel> {
        val groupedWallets = visibleWallets
            .filter {
                it.isWatchOnly() == isWatchOnly
            }
            .groupBy {
                // Grouping uses the exact address string, unlike the case-insensitive match in
                // addNetworksToAccount.
                it.walletAddress
            }
            .map {
                // groupBy never makes an empty group, so reduce and first() always have a wallet.
                // The add-network button needs more release EVM networks than the group holds, and
                // a non-VENOM first wallet. Example: 5 networks and a group of 3 → shown.
                // isVisible is copied from the current group with the same address and is null for
                // a new address.
                WalletsListUiModel.WalletGroupUiModel(
                    wallets = ArrayList(it.value.sortedWith(WalletGroupOrder()).map { wallet ->
                        WalletsListUiModel.WalletUiModel(
                            wallet = wallet,
                            isEditState = false,
                            isSelected = (wallet.apiId == activeWalletAddress),
                        )
                    }),
                    totalBalance = it.value.map { wallet -> wallet.totalValueUsd }
                        .reduce { acc, bigDecimal -> acc.add(bigDecimal) },
                    addNetworkButton = NetworkTypeEnum.values()
                        .filter { net ->
                            net.isInReleaseGroup && net.networkGroup == AddressTypeEnum.EVM
                        }.size > it.value.size &&
                            it.value.first().network.networkGroup != AddressTypeEnum.VENOM,
                    isVisible = walletListState.value
                        ?.filterIsInstance<WalletsListUiModel.WalletGroupUiModel>()
                        ?.find { group ->
                            group.wallets.first().wallet.walletAddress == it.key
                        }?.isVisible

                )
            }
            .sortedWith(GroupComparator())
            .sortedWith(GroupComparator2())
            .toMutableList()

        // Stable sorts make GroupComparator2 the main order, with ties kept in GroupComparator
        // order. The active group is then found by comparing apiIds.
        val selectedGroupIndex = groupedWallets
            .indexOfFirst { group ->
                group.wallets
                    .map { wallet -> wallet.wallet.apiId }
                    .contains(activeWalletAddress)
            }

        // Example: groups [A, B, C] with the active wallet in C → [C, A, B]. With no match, the
        // order is left as sorted.
        if (selectedGroupIndex >= 0) {
            val selectedGroup = groupedWallets[selectedGroupIndex]
            groupedWallets.removeAt(selectedGroupIndex)
            groupedWallets.add(0, selectedGroup)
        }

        return groupedWallets
    }

    /** Makes the wallet the active one and marks it in the list. */
    fun onWalletClicked(wallet: TotalWalletModel) {
        launchTracked("wallet selection") {
            withIoContext {
                // The wallet is looked up again by apiId in the repository's current list; if it
                // is gone, nothing is selected but the list is still rebuilt.
                walletRepository.getWallets().value.find { it.apiId == wallet.apiId }?.let { selectedWalletRepository.setSelectedWallet(it) }
                // Takes the mutex so this rebuild cannot run alongside one from the flow
                // collector.
                mutex.withLock { refreshWallets() }
            }
        }
    }

    /** Reloads the wallets from the backend (WalletsRefreshLambda). */
    fun loadWallets() {
        launchTracked("wallets refresh") { WalletsRefreshLambda(this)() }
    }

    /** The group switch: stores the layout and rebuilds the list (OnGroupStateChangedCoroutine). */
    fun onGroupSwitchCheckedChanged(enabled: Boolean) {
        launchTracked("group state") { OnGroupStateChangedCoroutine(this, enabled)() }
    }

    /** The title's edit button: switches the rows in and out of edit (drag) state. */
    fun onEditClicked() {
        // Leaving the edit state stores the order on the backend (OnEditClickInnerContinuation).
        launchTracked("edit state") { withIoContext { OnEditClickInnerContinuation(this@WalletsViewModel).invoke() } }
    }

    /** A row dragged from one place to another; ItemMovedCoroutine stores the order when it is dropped. */
    fun moveWallet(from: Int, to: Int) {
        // Moves one row in the posted list. Example: [a, b, c] from 0 to 2 → [b, c, a]. A null
        // list stays null, and indexes outside the list throw.
        walletListState.value = walletListState.value?.toMutableList()?.apply { add(to, removeAt(from)) }
    }

    /** The next account of the same phrase (OnAddWalletClickCoroutine). */
    fun onCreateWalletClicked() {
        launchTracked("add wallet") { onAddWalletClick() }
    }

    fun onImportWalletClicked() {
        router.navigate(walletScreens.createWalletImportProvider(null))
    }

    fun handleWalletMenuAction(
        action: Int,
        wallet: TotalWalletModel
    ) {
        val walletAddress = wallet.walletAddress
        // Menu ids not listed here are ignored.
        when (action) {
            R.id.share -> {
                contextRepository.apply {
                    context.shareText(
                        text = walletAddress
                    )
                }
            }

            R.id.copy -> {
                // The copy is confirmed with a toast naming the clipboard entry.
                val desc = contextRepository.getString(R.string.wallet)
                contextRepository.apply {
                    walletAddress.copyToClipboard(
                        clipboardName = desc,
                        context = context,
                        showToast = true
                    )
                }
            }

            R.id.rename -> {
                // Renaming is only offered once a list has been posted; the rename screen gets the
                // wallet's network apiName.
                walletListState.value ?: return
                val destination = wallet.network.apiName
                val args = walletScreens.createRenameWalletFragmentFactory(destination, wallet)
                router.navigate(args)
            }

            R.id.hide -> {
                // The wallet travels in the Bundle under positionKey, and listener = this sends
                // the confirmation to onResult.
                val bundle = Bundle().apply { putParcelable(positionKey, wallet) }
                showDialog(
                    DialogParams(
                        dialogId = 0,
                        dialogTitleId = R.string.RemoveWallet_Dialog_Title,
                        dialogMessage = R.string.RemoveWallet_Dialog_Message,
                        positiveButton = R.string.RemoveWallet_Dialog_Button_Remove,
                        positiveButtonColorId = R.attr.CommonDangerous,
                        negativeButton = R.string.ButtonTitle_Cancel,
                        bundle = bundle
                    ),
                    listener = this,
                )
            }
            else -> Unit
        }
    }

    private fun removeWallet(wallet: TotalWalletModel) {
        launchTracked(key = "wallet deletion",) {
            withIoContext {
                // Nothing is removed before a list has been posted.
                walletListState.value ?: return@withIoContext null

                // we keep at least one
                if (visibleWallets.size > 1) {
                    val type = if (wallet.walletAddress.contains(wallet.group)) {
                        WalletRemoveTypeEvent.REMOVE_WALLET_GROUP
                    } else {
                        WalletRemoveTypeEvent.REMOVE_WALLET
                    }

                    // The analytics event is sent before the repository removal, so it is sent
                    // even if the removal then fails.
                    sendEvent(
                        AnalyticsEvent2(
                            wallet.network.apiName,
                            wallet.isImported,
                            type,
                            wallet.isWatchOnly(),
                            wallet.position,
                            wallet.position
                        )
                    )

                    val entry = WalletMappers.toTotalWalletDto(wallet)
                    // Removal happens only in the repository; the rows change when getWallets
                    // emits again to the init collector.
                    walletRepository.removeWallet(entry)
                }
            }

        }
    }
}
