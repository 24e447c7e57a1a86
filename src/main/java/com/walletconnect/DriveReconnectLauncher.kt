/*
 * Runs the Drive reconnect work on the IO context through a worker.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class DriveReconnectLauncher(private val viewModel: AppViewModel) {
    suspend fun reconnectDriveAccount() {
        withIoContext {
            DriveReconnectWorker(viewModel).run()
        }
    }
}
