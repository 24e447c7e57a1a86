package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

internal suspend fun AppViewModel.initAuthState() {
    withIoContext {
        val token = localStorage.getToken()
        // Without the token and the mnemonic the session is cleared and the default auth screen is opened
        if (token.isNullOrEmpty() || localStorage.getMnemonic().isNullOrEmpty()) {
            logoutRepository.clearSession()
            router.navigate(authScreens.defaultScreen())
        } else {
            router.navigate(
                authScreens.pinScreen(PinState.AUTH)
            )
        }
    }
    // Runs on the calling context only after the IO block finishes, whichever screen was opened.
    refreshDriveBackup()
}
