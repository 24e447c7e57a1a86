package com.walletconnect

import fenbenia.digital.domain.NetworkTypeEnum

fun AppViewModel.openDashboardFromDeeplink(
    deeplinkUrl: String,
    networkType: NetworkTypeEnum
) = launch {
    withIoContext {
        showLoading()
        // A wallet must match on both address and network. With no match, the selection stays
        // unchanged and the dashboard still opens.
        val wallet = walletRepository.wallets().value.find {
            it.walletAddress == deeplinkUrl && it.networkType == networkType
        }
        if (wallet != null) {
            walletRepository.selectWallet(wallet)
            selectedWalletRepository.setSelectedWallet(wallet)
        }
        resetState()
        router.navigate(dashboardScreens.createRootFragment("TAB_NFT"))
    }
}
