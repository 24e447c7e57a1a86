package com.walletconnect

import kotlin.Unit

/**
 * Records the screen view even when no wallet data is loaded and the refresh is skipped.
 */
class WalletDetailsRefresh(private val viewModel: WalletDetailsViewModel) {
    suspend operator fun invoke(): Unit? {
        viewModel.sendEvent(AnalyticsEvent.ScreenView(AnalyticsScreen.WALLET_DETAILS))
        return withIoContext {
            // With no wallet data loaded, nothing is written and the result is null.
            val wallet = viewModel.walletDetailsData.value ?: return@withIoContext null
            val walletMapper = WalletMapper.toDto(wallet)
            viewModel.walletRepository.updateAddress(walletMapper)
        }
    }
}
