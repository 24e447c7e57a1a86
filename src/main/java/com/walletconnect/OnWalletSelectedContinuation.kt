package com.walletconnect

internal suspend fun onWalletSelected(vs: WalletsViewModel, token: Choice) {
    vs.withIoContext {
            // The screen is left only after the selection is stored. If selectWallet throws, exit
            // is skipped.
            vs.selectedWalletRepository.selectWallet(token.toWallet())
            vs.router.exit()
        }
}
