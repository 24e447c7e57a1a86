package com.walletconnect

/**
 * Leaves compact mode on the IO context, refilling visibleWallets with token copies of allWallets
 * before refreshing.
 */
private suspend fun refreshFragment(refreshFragmentInternal: WalletsViewModel) {
    refreshFragmentInternal.apply {
        if (compactMode) {
            BaseViewModel.withIoContext {
                compactMode = false
                visibleWallets.clear()
                visibleWallets.addAll(allWallets.map { wallet -> wallet.copyTokens() })
                refreshWallets()
            }
        }
    }
}
