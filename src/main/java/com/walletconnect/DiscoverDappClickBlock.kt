package com.walletconnect

internal class DiscoverDappClickBlock(
    private val viewModel: DiscoverViewModel,
    private val dapp: DappItem,
) {

    suspend operator fun invoke() = viewModel.withIoContext {
        // Runs in the view model's IO context, not on the caller's thread.
        viewModel.browserRepository.openUrl(dapp.dappData.url)
    }
}
