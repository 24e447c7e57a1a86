package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

internal class DiscoverDappClickBlock(
    private val viewModel: DiscoverViewModel,
    private val dapp: DiscoverItem.DappItem,
) {

    suspend operator fun invoke() = withIoContext {
        // Runs in the view model's IO context, not on the caller's thread. RootViewModel turns the
        // message into the browser tab (3), which then opens the address.
        viewModel.browserRepository.emitMessage("3")
        viewModel.browserRepository.openUrl(dapp.dappData.url)
    }
}
