/*
 * Turns off drive backup by writing false to local storage, with the write run inside
 * withIoContext through a private inner action.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class DisableDriveBackupAction(private val appViewModel: AppViewModel) {

    suspend operator fun invoke() {
        withIoContext {
            DisableDriveBackupInnerAction(appViewModel).invoke()
        }
    }

    private class DisableDriveBackupInnerAction(private val appViewModel: AppViewModel) {

        suspend operator fun invoke() {
            appViewModel.localStorage.setDriveBackupEnabled(false)
        }
    }

}
