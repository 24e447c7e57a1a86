package com.walletconnect

import kotlinx.coroutines.flow.collectLatest

class AppViewModelCollectorJob(private val viewModel: AppViewModel) {
    suspend fun collect() = viewModel.io {
        // collectLatest cancels unfinished handling when a newer event arrives. Every event clears
        // the session and opens the login screen.
        Logger4.events.collectLatest {
            with(viewModel) {
                logoutRepository.clearSession()
                router.newRootScreen(authScreens.defaultScreen())
            }
        }
    }
}
