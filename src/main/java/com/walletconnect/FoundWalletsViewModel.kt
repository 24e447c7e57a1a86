/*
 * Holds the state for a screen that lists wallets derived from a mnemonic and grouped by network.
 * Construction needs MNEMONIC and FROM_SCREEN in the saved state. It then starts collecting the
 * stored wallets into existingWallets, shows loading and launches loadNextWalletsCoroutine. The
 * latch opens after the first stored-wallet emission, so code that needs that list can wait on it.
 * postWallets builds the displayed list from wallet items, marking the last wallet and appending a
 * button item.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.CountDownLatch
import fenbenia.digital.domain.NetworkTypeEnum

class FoundWalletsViewModel(
    router: Router,
    private val walletRepository: WalletRepository,
    val walletGeneratorRepository: WalletGeneratorRepository,
    private val authScreens: AuthScreens,
    private val walletScreens: WalletScreens,
    private val localStorage: LocalStorage,
    private val authRepository: AuthRepository,
    val tokenRepository: TokenRepository,
    private val contextRepository: ContextRepository,
    state: SavedStateHandle
) : BaseViewModel(router = router) {

    private val walletsResult = MutableLiveData<Pair<List<ListItem>, Int>>()
    val walletsState get() = walletsResult

    private val mutableNetwork = MutableLiveData<NetworkTypeEnum>()
    val network: MutableLiveData<NetworkTypeEnum> get() = mutableNetwork

    private val uiWallets = mutableListOf<ListItem.WalletItem>()
    val walletsByNetwork = hashMapOf<NetworkTypeEnum, List<ListItem.WalletItem>>()
    /**
     * A missing key throws during construction, so the view model cannot exist without it.
     */
    val mnemonic: String = state["MNEMONIC"] ?: throw IllegalArgumentException()
    private val fromScreen: String = state["FROM_SCREEN"] ?: throw IllegalArgumentException()
    var currentNetwork = NetworkTypeEnum.VENOM_T

    val existingWallets = mutableListOf<TotalWalletModel>()
    /**
     * The latch is counted down on every emission, but with a count of one only the first emission
     * matters.
     */
    val walletsLoaded = CountDownLatch(1)
    val mutex = Mutex()
    var retryCount = 0


    init {
        launchTracked {
            withIoContext {
                mutableNetwork.postValue(currentNetwork)
                // The collection stays active for the flow's lifetime. Each emission replaces the
                // cached list wholesale rather than merging.
                walletRepository.getWallets().collectLatest { items ->
                    existingWallets.clear()
                    existingWallets.addAll(items.map { item -> WalletMappers.toTotalWalletModel(item) })
                    walletsLoaded.countDown()
                }
            }
        }
        showLoading()
        launchTracked { loadNextWalletsCoroutine() }
        resetState()
    }

    fun postWallets(contentItems: List<ListItem.WalletItem>, isValidating: Boolean) {
        // Each item goes through WalletItem.copy with false and 2047 before display. Only the
        // resulting list is flagged and extended below.
        val content = contentItems.map { ListItem.WalletItem.copy(it, false, 2047) }.toMutableList<ListItem>()

        if (content.isNotEmpty()) {
            (content.last() as ListItem.WalletItem).isLastInList = true
        }

        // The button is appended even when there are no wallets, so the list never ends up empty.
        content.add(ListItem.ButtonItem(isValidating, 2))
        // The second value is the size of uiWallets, not of contentItems.
        walletsResult.postValue(Pair(content, uiWallets.size))
    }

}
