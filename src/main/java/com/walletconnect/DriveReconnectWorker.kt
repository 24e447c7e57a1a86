package com.walletconnect

class DriveReconnectWorker(private val viewModel: AppViewModel) {
    suspend fun run() {
        // Without a stored setting, no navigation happens.
        val setting = viewModel.localStorage.getMnemonic() ?: return
        viewModel.router20.navigate(
            viewModel.authScreens.getScreen(setting, "FROM_SETTING", null)
        )
    }
}
