package com.walletconnect

suspend fun WalletsViewModel.onAddWalletClick() {
    BaseViewModel.withIoContext {
        // The next account index follows the highest index found at the end of the derivation paths.
        var max = 0
        for (wallet in visibleWallets.filter { !it.derivationPath.isNullOrEmpty() }) {
            // "m/44'/60'/0'/0/3" gives 3; a hardened or non-numeric last segment counts as 0.
            val path = wallet.derivationPath?.split("/")?.lastOrNull()?.toLongOrNull() ?: 0L
            if (path > max) max = path.toInt()
        }
        // With no usable paths this is 1.
        val index = max + 1
        router.navigate(walletScreens.createWalletImportProvider(index))
    }
}
