/*
 * Navigates to the auth flow built from the stored mnemonic, and does nothing when none is stored.
 */
package com.walletconnect

class DriveReconnectWorker(private val viewModel: AppViewModel) {
    suspend fun run() {
        val setting = viewModel.localStorage.getMnemonic() ?: return
        viewModel.router.navigate(
            viewModel.authScreens.authFlow(setting, "FROM_SETTING", null)
        )
    }
}
