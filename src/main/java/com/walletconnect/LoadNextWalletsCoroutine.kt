/*
 * Loads the next page of generated wallets for the current network and publishes them after the
 * wallets already shown. Calls are serialized by the view model's mutex, so the shared retryCount
 * index window, the walletsByNetwork cache and the posted list are changed by one call at a time.
 * Generated addresses are joined with fetched token balances, one USD price and any matching saved
 * wallet to build the list items.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigDecimal
import kotlinx.coroutines.sync.withLock
import fenbenia.digital.domain.NetworkTypeEnum

suspend fun FoundWalletsViewModel.loadNextWalletsCoroutine() = withIoContext {
    mutex.withLock {
        val network = NetworkTypeEnum.findByApiName(
            apiName = currentNetwork.apiName
        )

        val existing = walletsByNetwork[network] ?: emptyList()
        // The cached list for this network is posted right away with the flag set to true; if
        // generation returns null the call ends here and nothing after it is posted.
        postWallets(existing, true)
        // The window starts at retryCount, and retryCount grows by 3 only after balances are
        // fetched. So successive pages ask for 0 to 2, then 3 to 5.
        val start = retryCount
        val end = retryCount + 2
        val wallets = walletGeneratorRepository.generateWallets(mnemonic, start, end, network) ?: return@withIoContext
        val addresses = wallets.map { it.second }
        val balances = tokenRepository.fetchTokens(addresses, network)
        retryCount += 3
        val prices = tokenRepository.getPriceForUsd(listOf(network.coingeckoId))
        // Wait for wallets to be loaded before filtering
        if (existingWallets.isEmpty()) {
            walletsLoaded.await()
        }
        val list = mutableListOf<ListItem.WalletItem>()
        wallets.forEach { (id, address) ->
            val existingWallet = existingWallets.firstOrNull { it.walletAddress == address && it.network == currentNetwork }
            val name = existingWallet?.name ?: address.abbreviateMiddle()
            // Balances are keyed by network and address, and an address with no entry counts as
            // zero.
            val balance = balances[Pair(currentNetwork, address)] ?: BigDecimal.ZERO
            // Only one coingecko id was requested, so the first price entry is used for every
            // wallet.
            val priceItem = prices.values.firstOrNull()
            val usdBalance = priceItem?.usd?.multiply(balance) ?: BigDecimal.ZERO
            val isAdded = existingWallet?.pKey != null

            list.add(
                ListItem.WalletItem(
                    name,
                    currentNetwork,
                    balance,
                    usdBalance,
                    address,
                    isAdded,
                    id,
                    existingWallet?.apiId,
                    isAdded,
                    0
                )
            )
        }

        // New items are appended to the cached list for this network, or become that list when
        // none is cached.
        walletsByNetwork[network] = walletsByNetwork[network]?.toMutableList()?.apply { addAll(list) } ?: list
        postWallets(walletsByNetwork[network].orEmpty(), false)
    }
}
