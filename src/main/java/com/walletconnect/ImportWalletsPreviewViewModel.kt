/*
 * Finds which addresses derived from an imported mnemonic hold funds on each release network and
 * shows them as a collapsible list grouped by network. On creation it loads USD prices for all
 * release networks. It then scans each network in batches of derived addresses and collects the
 * wallets with a positive balance into wallets. If none are found, it replaces the screen with
 * authScreens.createEmptyState for the same phrase. buildItems turns wallets and expandedNetworks
 * into the list posted to items, and applyCustomised edits wallets before rebuilding that list.
 */
package com.walletconnect

import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import fenbenia.digital.data.dto.wallet.CoinValueDto
import fenbenia.digital.domain.NetworkTypeEnum

class ImportWalletsPreviewViewModel(
    router: Router,
    val walletRepository: WalletRepository,
    val tokenRepository: TokenRepository,
    val walletGeneratorRepository: WalletGeneratorRepository,
    val authRepository: AuthRepository,
    val authScreens: AuthScreens,
    state: SavedStateHandle
) : BaseViewModel(router) {

    /**
     * Prices keyed by each network's coingeckoId. Init assigns this before any scan, and
     * findWalletsWithBalancesForNetwork reads it, so calling that method earlier throws for an
     * uninitialised lateinit.
     */
    lateinit var usdValues :  Map<String, CoinValueDto>

    /**
     * Read from the MNEMONIC argument once, on first use, so requireArgument only runs when the
     * phrase is first needed.
     */
    private val mnemonicPhrase: String by lazy { state.requireArgument<String>("MNEMONIC") }
    fun getMnemonic(): String = mnemonicPhrase

    private val _items = ObservableData<Pair<List<ImportPreviewItem>, Int>>()
    val items: ObservableData<Pair<List<ImportPreviewItem>, Int>> get() = _items

    /**
     * Filled by the init scan and changed by applyCustomised. buildItems reads it afresh on each
     * call, so changes only show after a rebuild.
     */
    val wallets: MutableList<ListItem.WalletItem> = mutableListOf()
    /**
     * buildItems adds wallet rows and a footer only for networks in this set.
     */
    val expandedNetworks: MutableSet<NetworkTypeEnum> = mutableSetOf()

    init {
        launchTracked {
            withIoContext {
                val networks =  NetworkTypeEnum.values().filter { it.isInReleaseGroup }

            val ids = networks.map { it.coingeckoId }
                // Must finish before the scans below, because they price each balance from this
                // map.
                usdValues = tokenRepository.getPriceForUsd( ids)

                withIoContext {
                    for (network in networks) {
                        // The derivation index is dropped here because each WalletItem already
                        // carries it.
                        wallets.addAll(findWalletsWithBalancesForNetwork(network, 0).map { it.second })
                    }
                    // A phrase with no used address on any network goes on to creating its wallets.
                    if (wallets.isEmpty()) return@withIoContext router.replace(authScreens.createEmptyState(getMnemonic()))
                    buildItems()
                }
            }
        }

    }


    /**
     * Derives the addresses from index to index + 25, fetches their token balances and turns each
     * one into a WalletItem. A null batch ends the scan for that network with nothing. If any
     * checked balance is positive, the method recurses from index + 26, so scanning goes on batch
     * by batch until a checked tail holds only zeros. Each level returns only wallets with a
     * positive value.
     */
    tailrec suspend fun findWalletsWithBalancesForNetwork(
        networkType: NetworkTypeEnum,
        index: Int
    ): List<Pair<Int, ListItem.WalletItem>> {
        val result = mutableListOf<Pair<Int, ListItem.WalletItem>>()
        val addresses = walletGeneratorRepository.generateWallets(
            phrase = getMnemonic(), index, index + 25, networkType = networkType
        ) ?: return result

        val balances = tokenRepository.fetchTokens(
            addresses.map { it.second }, networkType
        )
        val amounts = balances.map { e -> e.value }

        if (addresses.isNotEmpty()) {
            for (info in addresses) {
                val address = info.second
                // An address missing from the balance map counts as zero, and the final filter
                // then drops it.
                val balance = balances.getOrElse(Pair(networkType, address)) { BigDecimal.ZERO }
                // walletId keeps the derivation index. A missing price gives a USD value of zero.
                result += Pair(info.first, ListItem.WalletItem(
                        address.abbreviateMiddle(),
                        networkType,
                        balance,
                        usdValues.get(networkType.coingeckoId)?.usd?.multiply(balance) ?: BigDecimal.ZERO,
                        address,
                        false,
                        info.first,
                        null,
                        false,
                        0
                    ))
            }
            // Keep scanning the next batch while any of the latest balances is positive
            val lastTwenty =if(index == 0) {
                // The first batch checks its last five balance values and later batches their last
                // twenty. A batch with fewer values, for example three, is checked whole.
                if (amounts.size > 5) amounts.subList(
                    amounts.size - 5,
                    amounts.size
                ) else amounts
            } else{
                if (amounts.size > 20) amounts.subList(
                    amounts.size - 20,
                    amounts.size
                ) else amounts
            }

            if (lastTwenty.any { it > BigDecimal.ZERO })
                result.addAll(
                    findWalletsWithBalancesForNetwork(
                        networkType,
                        index + 26,
                    )
                )
        }

        // For example, balances of 0, 2.5 and 0 keep only the wallet holding 2.5, and the same
        // filter applies to the results of deeper batches.
        return result.filter { it.second.value > BigDecimal.ZERO }
    }

    fun applyChanges() = launchTracked { ImportWalletsSaveCoroutine(this)() }

    /** The wallets chosen on a network's customise screen take the place of that network's found ones. */
    fun applyCustomised(network: NetworkTypeEnum, chosen: List<ListItem.WalletItem>) {
        wallets.removeAll { it.network == network }
        wallets.addAll(chosen)
        // Rebuilding refreshes the header counts and the posted total after the swap.
        buildItems()
    }

    fun buildItems() {
        val list: MutableList<ImportPreviewItem> = mutableListOf()
        // Every release network gets a header, in enum order, even when it has no wallets.
        val networks = NetworkTypeEnum.values().filter { it.isInReleaseGroup }
        for (network in networks) {
            val walletsForNetwork = wallets.filter { it.network == network }
            val expanded = network in expandedNetworks
            list.add(
                ImportPreviewItem.NetworkHeader(
                    network = network,
                    walletsCount = walletsForNetwork.size,
                    expanded = expanded,
                )
            )
            // For example, if network A has 3 wallets and is expanded and network B has none, the
            // list is header A, 3 rows, footer A, header B: 6 items in all.
            if (expanded && walletsForNetwork.isNotEmpty()) {
                walletsForNetwork.forEach { wallet ->
                    list.add(
                        ImportPreviewItem.WalletRow(
                            title = wallet.title,
                            networkType = wallet.network,
                            amount = wallet.value,
                            fiatAmount = wallet.usdValue,
                            address = wallet.walletAddress
                        )
                    )
                }
                list.add(ImportPreviewItem.NetworkFooter(network))
            }
        }
        // The second value counts every wallet, not only those under expanded headers.
        _items.post(Pair(list, wallets.size))
    }
}
