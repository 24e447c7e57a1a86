/*
 * Opens the dashboard on its NFT tab for a deeplinked wallet. Off the main thread it selects the
 * stored wallet whose address equals the link and whose network matches.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.domain.NetworkTypeEnum

fun AppViewModel.openDashboardFromDeeplink(
    deeplinkUrl: String,
    networkType: NetworkTypeEnum
) = launchTracked {
    withIoContext {
        showLoading()
        val wallet = walletRepository.getWallets().value.find {
            it.walletAddress == deeplinkUrl && it.networkType == networkType
        }
        // With no match the current selection is kept, and the state reset and navigation still
        // happen.
        if (wallet != null) {
            selectedWalletRepository.setSelectedWallet(wallet)
        }
        resetState()
        router.navigate(dashboardScreens.dashboard("TAB_NFT"))
    }
}
