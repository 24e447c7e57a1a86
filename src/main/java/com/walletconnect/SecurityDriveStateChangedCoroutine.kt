/*
 * Applies a change to the drive backup switch on the security screen, running on the IO context.
 * If the stored setting already matches the requested one, it does nothing. Switching off asks for
 * confirmation in a dialog, and switching on sends the user into the auth flow with the stored
 * mnemonic.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.R

class SecurityDriveStateChangedCoroutine(
    private val viewModel: SecurityViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        withIoContext {
            val storedValue = viewModel.localStorage.isDriveBackupEnabled()
            if (storedValue == enabled) return@withIoContext
            // Neither branch writes the stored setting here.
            if (!enabled) {
                viewModel.showDialog(
                    DialogParams(
                        0,
                        dialogMessage = R.string.Security_RemoveBackupNotice_Dialog_Message,
                        positiveButton = R.string.Security_RemoveBackupNotice_Dialog_Button_SwitchOff,
                        negativeButton = R.string.ButtonTitle_Cancel,
                        dialogTitleId = R.string.Security_RemoveBackupNotice_Dialog_Title
                    ),
                    viewModel,
                )
            } else {
                // With no stored mnemonic, switching on does nothing.
                val key = viewModel.localStorage.getMnemonic()
                if (key != null) {
                    viewModel.router.navigateTo(
                        viewModel.authScreens.authFlow(
                            key,
                            "FROM_SETTING",
                            null
                        ),
                    )
                }
            }
        }
    }
}
