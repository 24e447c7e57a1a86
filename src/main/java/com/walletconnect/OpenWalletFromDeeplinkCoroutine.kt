/*
 * Opens the dashboard from a deeplink on the IO context, first selecting the stored wallet whose
 * address and network both match, if there is one.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.domain.NetworkTypeEnum

suspend fun AppViewModel.openWalletFromDeeplinkCoroutine(
    walletAddress: String,
    network: NetworkTypeEnum,
) {
    withIoContext {
        showLoading()
        val wallets = walletRepository.getWallets().value
        val wallet = wallets.firstOrNull {
            it.walletAddress == walletAddress && it.networkType == network
        }
        // With no match the selection stays unchanged, but the loading state is still reset and
        // the dashboard still opens with null.
        if (wallet == null) {
            resetState()
            router.navigate(dashboardScreens.dashboard(null))
            return@withIoContext
        }

        selectedWalletRepository.setSelectedWallet(wallet = wallet)
        resetState()
        router.navigate(dashboardScreens.dashboard(null))
    }
}
