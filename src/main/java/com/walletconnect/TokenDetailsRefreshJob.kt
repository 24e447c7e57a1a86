package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class TokenDetailsRefreshJob(private val viewModel: TokenDetailsViewModel3) {
    suspend fun refresh() {
        // The analytics event is sent before wallet details are processed.
        withIoContext {
            viewModel.sendEvent(AnalyticsEvent4.ScreenView(AnalyticsScreen.TOKEN_DETAILS))
            TokenDetailsViewModel3.processWalletDetails(viewModel)
        }
    }
}
