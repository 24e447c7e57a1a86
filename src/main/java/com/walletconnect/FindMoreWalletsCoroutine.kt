/*
 * Adds up to a batch of newly derived wallets to the import list, with selection refresh set to
 * true before the work and false after it. The batch starts at the lowest missing wallet index
 * below the highest one, or at the highest index when none is missing. Addresses are generated
 * from the mnemonic, any that are already listed are dropped, and token balances are fetched for
 * the rest and priced with fetchUsdValue.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import java.math.BigDecimal

suspend fun ImportWalletsCustomiseViewModel.findMoreWallets() {
    refreshSelection(true)
    withIoContext {
        val highestWallet = wallets.maxByOrNull { it.walletId }?.walletId
        // indices up to the highest one that have no wallet yet
        val unadded = ArrayList<Int>()
        // Negative or absent ids add nothing. For example, ids 0, 1 and 3 give unadded [2].
        wallets.maxByOrNull { it.walletId }?.walletId?.takeIf { it >= 0 }
            ?.let { highest ->
                for (i in 0..highest) {
                    if (wallets.find { it.walletId == i } == null) unadded.add(i)
                    if (i == highest) break
                }
            }
        // With no gap the batch starts at the highest id, which is already listed, so its address
        // is dropped at the next step; with no wallets it starts at 0.
        val firstUnadd = if (unadded.isEmpty()) highestWallet ?: 0 else unadded.first()
        // Requests indices from firstUnadd to firstUnadd + 10; each pair holds a value passed on
        // to the item first and the address second.
        val details = walletGeneratorRepository.generateWallets(
            mnemonic, firstUnadd, firstUnadd + 10, network)?.toMutableList() ?: mutableListOf()
        details.removeAll { wallets.any { wallet -> wallet.walletAddress == it.second } }
        val tokens = tokenRepository.fetchTokens(details.map { it.second }, network)
        val ethPrice = fetchUsdValue()

        details.forEach { details ->
            val balance = tokens[Pair(network, details.second)] ?: BigDecimal.ZERO
            val address = details.second
            wallets.add(ListItem.WalletItem(address.abbreviateMiddle(), network,
                    balance,
                    ethPrice.multiply(
                        balance), address, false, details.first, null, false, 0)
            )
        }
        refreshSelection(false)
    }
}
