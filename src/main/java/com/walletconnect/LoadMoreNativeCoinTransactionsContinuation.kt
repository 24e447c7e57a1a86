/*
 * Fetches transactions for one wallet and network, stores the cursor from the result on the view
 * model, and appends the mapped transactions to its list.
 */
package com.walletconnect

internal class LoadMoreNativeCoinTransactionsContinuation(
    private val viewModel: TokenHistoryPageViewModel,
    private val item: TotalWalletModel,
    private val walletAddress: String,
) {
    suspend fun invoke() {
        val transactionDto = viewModel.transactionRepository.fetchWalletTransactions(item.walletAddress, walletAddress, item.network)
        viewModel.cursor = transactionDto.cursor
        // Copies the current list, or an empty one if unset, and adds new entries after the
        // existing ones.
        viewModel.transactionsLiveData.setValue(
            viewModel.transactionsLiveData.getValue().orEmpty().toMutableList().apply {
                addAll(
                    TokenHistoryPageViewModel.mapWalletTransactions(
                        tokenWithWallet = item,
                        transactionDto = transactionDto,
                    ),
                )
            },
        )
    }
}
