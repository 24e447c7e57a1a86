/*
 * Records a wallet-details screen event, then forces a repository update of the wallet currently
 * shown on that screen.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext

class WalletDetailsRefresh(private val viewModel: WalletDetailsViewModel) {
    suspend operator fun invoke(): Unit? {
        viewModel.sendEvent(Screen(ScreenType.WALLET_DETAILS))
        // Returns null without updating when no wallet details are loaded.
        return withIoContext {
            val wallet = viewModel.walletDetailsData.value ?: return@withIoContext null
            val walletMapper = WalletMappers.toTotalWalletDto(wallet)
            viewModel.walletRepository.forceWalletUpdate(walletMapper)
        }
    }
}
