package com.walletconnect

import kotlinx.coroutines.flow.collectLatest

/** Publishes each tab index the browser repository emits, as RootViewModel does for its own tab. */
class SessionRequestCoroutine(
    private val viewModel: WalletViewModel
) {

    suspend operator fun invoke() {
        viewModel.browserRepository.getMessageFlow().collectLatest {
            viewModel.mutableSelectedTab.postValue(it.toInt())
        }
    }
}
