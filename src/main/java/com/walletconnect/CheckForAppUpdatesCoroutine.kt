package com.walletconnect

import android.content.Context
import fenbenia.digital.R

class CheckForAppUpdatesCoroutine(
    private val viewModel: AppViewModel,
    private val context: Context
) {

    suspend fun run() {
        // The running app version is passed for comparison.
        val status = viewModel.appUpdateRepository.checkAppVersion("1.0.10")
        // Unknown and UpToDate do nothing. An available update only offers a dialog the user may
        // decline. A required update skips the dialog and navigates straight to the update screen.
        when (status) {
            is AppVersionStatus.Unknown -> {
            }

            AppVersionStatus.UpToDate -> {
            }

            is AppVersionStatus.UpdateAvailable -> {
                viewModel.showDialog(
                    DialogParams(
                        iconResId = 0,
                        titleResId = R.string.UpdateAvailableDialog_Title,
                        messageResId = R.string.UpdateAvailableDialog_Message,
                        negativeButtonResId = R.string.UpdateAvailableDialog_Button_Decline,
                        positiveButtonResId = R.string.UpdateAvailableDialog_Button_Update
                    ),
                    UpdateDialogListener(viewModel, context)
                )
            }

            is AppVersionStatus.UpdateRequired -> {
                // Navigate to the update screen
                val screen = viewModel.screenFactory.updateScreen()
                viewModel.eventsChannel.navigate(screen)
            }
        }
    }
}
