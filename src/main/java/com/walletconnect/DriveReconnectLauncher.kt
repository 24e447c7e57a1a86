package com.walletconnect

class DriveReconnectLauncher(private val viewModel: AppViewModel) {
    suspend fun reconnectDriveAccount() {
        // Reconnection runs inside the view model's IO context.
        viewModel.withIoContext {
            DriveReconnectWorker(viewModel).run()
        }
    }
}
