package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class TokenDetailsRefreshJob(private val viewModel: TokenDetailsViewModel3) {
    suspend fun refresh() {
        // The analytics event is sent before wallet details are processed.
        withIoContext { viewModel.sendEvent(Screen(ScreenType.TOKEN_DETAILS)) }
        // Back on the caller's (main) thread: processWalletDetails sets LiveData values.
        viewModel.processWalletDetails()
    }
}
