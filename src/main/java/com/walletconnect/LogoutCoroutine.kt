package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

suspend fun PinViewModel.logout() {
    withIoContext {
        showLoading()
        logoutRepository.logout()
        resetState()
    }
    // Runs only after the IO block returns, so a failed logout skips navigation.
    router.navigate(authScreens.defaultScreen())
}
