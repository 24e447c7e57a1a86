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

    private val walletsResult = MutableLiveData<Pair<List<FoundWalletsUiModel>, Int>>()
    val walletsState get() = walletsResult

    private val mutableNetwork = MutableLiveData<NetworkTypeEnum>()
    val network: MutableLiveData<NetworkTypeEnum> get() = mutableNetwork

    private val uiWallets = mutableListOf<FoundWalletsUiModel.Wallet>()
    val walletsByNetwork = hashMapOf<NetworkTypeEnum, List<FoundWalletsUiModel.Wallet>>()
    /**
     * Construction fails with IllegalArgumentException if the saved state lacks a mnemonic or
     * source screen.
     */
    val mnemonic: String = state["MNEMONIC"] ?: throw IllegalArgumentException()
    private val fromScreen: String = state["FROM_SCREEN"] ?: throw IllegalArgumentException()
    var currentNetwork = NetworkTypeEnum.VENOM_T

    private val wallets = mutableListOf<TotalWalletModel>()
    /**
     * Released by the first wallet emission; later emissions leave it at zero.
     */
    val walletsLoaded = CountDownLatch(1)
    val mutex = Mutex()
    var retryCount = 0


    init {
        launchAsync {
            withIoContext {
                mutableNetwork.value = currentNetwork
                // collectLatest with clear-then-add means each emission fully replaces the cached
                // wallets.
                walletRepository.getWallets().collectLatest { items ->
                    wallets.clear()
                    wallets.addAll(items.map { item -> WalletMapper.toTotalWalletModel(item) })
                    walletsLoaded.countDown()
                }
            }
        }
        showLoading()
        launchAsync(coroutine = LoadNextWalletsCoroutine())
        resetState()
    }

    fun postWallets(contentItems: List<FoundWalletsUiModel.Wallet>, isValidating: Boolean) {
        // Items are copied so that flagging the last one leaves the entries in uiWallets
        // unchanged.
        val content = contentItems.map { it.copy() }.toMutableList()

        if (content.isNotEmpty()) {
            content.last().isLastInList = true
        }

        // The button is always appended. Two wallets give [w1, w2(last), Button], so the posted
        // list is never empty.
        content.add(FoundWalletsUiModel.ButtonItem(isValidating = isValidating))
        // The count is uiWallets.size, not the size of the posted list.
        walletsResult.value = Pair(content, uiWallets.size)
    }

}
