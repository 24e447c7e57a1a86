package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

internal class DiscoverDappClickBlock(
    private val viewModel: DiscoverViewModel,
    private val dapp: DiscoverItem.DappItem,
) {

    suspend operator fun invoke() = withIoContext {
        // Runs in the view model's IO context, not on the caller's thread.
        viewModel.browserRepository.openUrl(dapp.dappData.url)
    }
}
