/*
 * Filters the view model's wallet tokens and contract token options by a search query and rebuilds
 * rowItems on the main context. Each kept entry gets a view type from its position. Wallet matches
 * go under a header. Unless a token is being selected, a network row, a count row and the contract
 * matches follow. A footer closes any non-empty list.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withMainContext

class SwapTokensListCoroutine(
    private val viewModel: SwapSelectTokenViewModel,
    private val query: String
) {

    suspend operator fun invoke() {
        // On the main thread, where rowItems is set.
        withMainContext {
            viewModel.searchQuery = query

            // An empty query keeps every entry; otherwise the query must appear, ignoring case, in
            // the name, symbol or address.
            val walletTokens = (viewModel.tokenItems.value ?: emptyList()).filter { tokenEntry ->
                query.isEmpty() ||
                        tokenEntry.token.name.lowercase().contains(query.lowercase()) ||
                        tokenEntry.token.symbol.lowercase().contains(query.lowercase()) ||
                        tokenEntry.token.tokenAddress.lowercase().contains(query.lowercase())
            }
            // View types: 10 = first, 30 = last, 20 = middle
            walletTokens.forEachIndexed { index, tokenListEntry ->
                tokenListEntry.viewType = when (index) {
                    // Index 0 is tested first, so a single match gets 10, not 30; three matches
                    // give 10, 20, 30.
                    0 -> 10
                    walletTokens.size - 1 -> 30
                    else -> 20
                }
            }

            val contractTokens =
                (viewModel.tokenOptions.value ?: emptyList()).filter { tokenContractItem ->
                    query.isEmpty() ||
                            (tokenContractItem.contract.name
                                ?: "").lowercase().contains(query.lowercase()) ||
                            (tokenContractItem.contract.symbol
                                ?: "").lowercase().contains(query.lowercase()) ||
                            (tokenContractItem.contract.tokenAddress ?: "").lowercase()
                                .contains(query.lowercase())
                }
            contractTokens.forEachIndexed { index, tokenContractItem ->
                tokenContractItem.viewType = when (index) {
                    // Contract rows never get 10: a single match gets 30, and three matches give
                    // 20, 20, 30.
                    contractTokens.size - 1 -> 30
                    else -> 20
                }
            }

            if (walletTokens.isEmpty() && contractTokens.isEmpty()) {
                viewModel.rowItems.value = emptyList()
            } else {
                val newItems = mutableListOf<SwapTokenItems>()
                if (walletTokens.isNotEmpty()) {
                    newItems.add(SwapTokenItems.HeaderItem(0))
                    newItems.addAll(walletTokens)
                }
                // While a token is being selected, only wallet matches are listed; otherwise the
                // network and count rows appear even with zero contract matches.
                if (!viewModel.isSelectingToken) {
                    newItems.add(SwapTokenItems.NetworkItem(viewModel.networkType.value?.networkName))
                    newItems.add(SwapTokenItems.CountItem(contractTokens.size))
                    newItems.addAll(contractTokens)
                }
                // newItems is empty only when there are no wallet matches and a token is being
                // selected, so no footer is added then.
                if (newItems.isNotEmpty()) {
                    newItems.add(SwapTokenItems.FooterItem(0))
                }
                viewModel.rowItems.value = newItems
            }
        }
    }
}
