/*
 * Builds the list for the wallet-import customisation screen from navigation arguments (mnemonic,
 * network, preselected wallets), which are read lazily from SavedStateHandle. Init first publishes
 * the network. If no wallets were preselected, it generates wallets from the mnemonic and
 * publishes them, each with the coin's USD price, through networkWalletsState. Otherwise it copies
 * the preselection into both wallets and selectedWallets and publishes them through
 * refreshSelection. The two lists are shared mutable state; refreshSelection pairs their entries
 * by address and network.
 */
package com.walletconnect

import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal

import com.walletconnect.ListItem.ButtonItem
import com.walletconnect.ListItem.WalletItem
import fenbenia.digital.domain.NetworkTypeEnum

class ImportWalletsCustomiseViewModel(
    router: Router,
    val tokenRepository: TokenRepository,
    val walletGeneratorRepository: WalletGeneratorRepository,
    state: SavedStateHandle,
) : BaseViewModel(router) {
    val mnemonic: String by lazy { state.requireArgument<String>("MNEMONIC") }
    val network: NetworkTypeEnum by lazy {
        NetworkTypeEnum.findByApiName(
            state.requireArgument<String>("NETWORK")
        )
    }
    private val preselectedWallets: ArrayList<WalletItem> by lazy {
        state.requireArgument<ArrayList<WalletItem>>("PRESELECTED_WALLETS")
    }

    val wallets: ArrayList<WalletItem> = arrayListOf()
    val selectedWallets: ArrayList<WalletItem> = arrayListOf()

    private val networkLiveData: LiveEvent<NetworkTypeEnum> = LiveEvent()
    val networkState: LiveEvent<NetworkTypeEnum> = networkLiveData

    private val walletsLiveData: LiveEvent<Pair<List<ListItem>, Int>> = LiveEvent()
    val walletsState: LiveEvent<Pair<List<ListItem>, Int>> = walletsLiveData

    private val networkWalletsLiveData: LiveEvent<Pair<NetworkTypeEnum, List<WalletItem>>> =
        LiveEvent()
    val networkWalletsState: LiveEvent<Pair<NetworkTypeEnum, List<WalletItem>>> =
        networkWalletsLiveData

    init {
        launchTracked(null) {
            withIoContext {
                networkLiveData.value = network
                // An empty preselection means nothing to restore, so addresses are generated; this
                // branch leaves the wallets property empty.
                if (preselectedWallets.isEmpty()) {
                    launchTracked(null) {
                        val generatedWallets =
                            walletGeneratorRepository.generateWallets(mnemonic, 0, 10, network)
                        // The price is fetched after generation; an unknown coin gives zero here
                        // rather than an error.
                        val usd = fetchUsdValue()
                        // Each wallet gets the same usdValue: the network coin's USD price, not
                        // its balance.
                        networkWalletsLiveData.value = network to generatedWallets.map { (index, address) ->
                            WalletItem(address.abbreviateMiddle(), network, BigDecimal.ZERO, usd, address, false, index, null, false, 0)
                        }
                    }
                } else {
                    // Both lists get the same items, so every preselected wallet starts selected.
                    // For example, three preselected wallets emit three selected items, the
                    // button, and a count of 3.
                    wallets.addAll(preselectedWallets)
                    selectedWallets.addAll(preselectedWallets)

                    refreshSelection(false)
                }
            }
        }
    }

    // Marks every wallet that is in the selection and appends the button item (its loading flag);
    // the list is shown (it was left hidden behind the screen's loading state).
    fun refreshSelection(isLoading: Boolean) {
        resetState()

        val items = mutableListOf<ListItem>()
        // This local list shadows the property; map builds copies, so the stored wallets are not
        // modified.
        val wallets = wallets.map { wallet ->
            val selected = selectedWallets.find {
                // Address and network must both match, so the same address on another network
                // stays unselected.
                it.walletAddress == wallet.walletAddress && it.network == wallet.network
            }
            WalletItem.copy(wallet, selected != null, 1535)
        }
        items.addAll(wallets)
        items.add(ButtonItem(isLoading, 2))
        // The Int is the selection size, which can differ from the number of wallets shown if
        // selectedWallets holds entries that are absent from wallets.
        walletsLiveData.value = items to selectedWallets.size
    }

    suspend fun fetchUsdValue(): BigDecimal {
        val coinValues = tokenRepository.getPriceForUsd(listOf(network.coingeckoId))
        // A missing price entry yields BigDecimal.ZERO instead of failing.
        return coinValues[network.coingeckoId]?.usd ?: BigDecimal.ZERO
    }
}
