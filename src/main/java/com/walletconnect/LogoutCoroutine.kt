package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

suspend fun SettingsViewModel2.logout() {
    withIoContext {
        showLoading()
        logoutRepository.clearSession()
        resetState()
    }
    // Runs only after the IO block returns, so a failed logout skips navigation.
    // The start screen replaces every screen of the ended session.
    router.newRootScreen(authScreens.defaultScreen())
}
