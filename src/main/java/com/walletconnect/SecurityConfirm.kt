package com.walletconnect

import android.os.Bundle
import android.util.Log
import kotlin.Unit

/** Logs at the given priority. */
object AppLog {
    fun log(message: String?, priority: Int) = Log.println(priority, "AppLog", message.toString())
}

/** A security change is confirmed with the PIN first; the verified PIN then carries it out. */
fun SecurityFragment.openConfirmDeviceActivity(
    isEnablingBiometrics: Boolean? = null, isManagingGoogleDrive: Boolean = false, isBackupManual: Boolean = false,
    isChangingPin: Boolean = false,
) {
    val viewModel = getStateViewModel()
    viewModel.confirmAction = {
        when {
            isEnablingBiometrics != null -> FingerprintStateChangedAction(viewModel, isEnablingBiometrics)()
            isManagingGoogleDrive -> SecurityDriveStateChangedCoroutine(viewModel, !isBackupManual)()
            // changePassTV asks this: the Drive backup password, not the PIN. The confirmation hands back
            // ChangePassword, on which the screen opens SecurityPinActivity.
            isChangingPin -> setResult(Bundle().apply {
                putParcelable("PIN_RESULT_SUCCESS", SecurityActivityResult(SecurityAction.ChangePassword))
            }, "PIN_RESULT_SUCCESS")
        }
    }
    viewModel.router.navigateTo(viewModel.authScreens.pinScreen(PinState.VERIFY, null, true))
}
