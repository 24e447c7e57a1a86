package com.walletconnect

internal class LoadMoreNativeCoinTransactionsContinuation(
    private val viewModel: TokenHistoryPageViewModel,
    private val item: Choice,
    private val walletAddress: String,
) {
    suspend fun invoke() {
        // The walletAddress argument is the continuation key; the queried address is
        // item.walletAddress.
        val transactionDto = viewModel.transactionRepository.getTransactions(
            address = item.walletAddress,
            continuationKey = walletAddress,
            network = item.network,
        )
        viewModel.cursor = transactionDto.cursor
        viewModel.transactionsLiveData.setValue(
            viewModel.transactionsLiveData.getValue().orEmpty().toMutableList().apply {
                addAll(
                    TokenHistoryPageViewModel.mapWalletTransactions(
                        token = item,
                        transactionDto = transactionDto,
                    ),
                )
            },
        )
    }
}
