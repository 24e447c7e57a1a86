/*
 * Fetches the next page of one token's transactions and appends it to the page model's LiveData
 * list. It also stores the returned cursor, so the following call continues from that position.
 */
package com.walletconnect

/**
 * Loads the next page of token transactions and appends them to the existing list.
 */
class LoadMoreTokenTransactionsCoroutine(
    private val viewModel: TotalWalletModel,
    private val pageModel: TokenHistoryPageViewModel,
    private val pageCursor: String
) {
    suspend operator fun invoke() {
        // If the page's token is no longer among the wallet's tokens, nothing is fetched or
        // changed.
        val token = viewModel.tokens.firstOrNull { it.tokenAddress == pageModel.tokenAddress }
            ?: return

        val tokenTransactions = pageModel.transactionRepository.fetchTokenTransactions(token.tokenAddress, viewModel.walletAddress, pageCursor, viewModel.network)
        pageModel.cursor = tokenTransactions.cursor

        val transactions = TokenHistoryPageViewModel.mapTokenTransactions(
            viewModel,
            tokenTransactions,
            token
        )
        // Copies the current list, or an empty one if it is unset, adds the new page and assigns a
        // new list rather than changing the old one in place.
        pageModel.transactionsLiveData.value =
            pageModel.transactionsLiveData.value.orEmpty().toMutableList()
                .apply { addAll(transactions) }
    }
}
