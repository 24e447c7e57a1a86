/*
 * Each CrashLogger event, collected on the IO context, clears the stored session and makes the
 * default auth screen the new navigation root.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.flow.collectLatest

class AppViewModelCollectorJob(private val viewModel: AppViewModel) {
    suspend fun collect() = withIoContext {
        CrashLogger.events.collectLatest {
            with(viewModel) {
                logoutRepository.clearSession()
                router.newRootScreen(authScreens.defaultScreen())
            }
        }
    }
}
