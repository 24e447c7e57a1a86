/*
 * Asks the app status repository how the hard-coded version string compares with what is current,
 * and reacts through the shared view model. An outdated version gets an update dialog whose button
 * presses are handled by an UpdateDialogListener. A deprecated version is routed straight to the
 * update-required screen. Unknown and actual results leave the UI untouched.
 */
package com.walletconnect

import android.content.Context
import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.R

class CheckForAppUpdatesCoroutine(
    private val viewModel: AppViewModel,
    private val context: Context
) {

    suspend fun run() {
        // The version is passed as a literal, so it must be kept in step with the shipped build or
        // the status answer will be computed for the wrong version.
        val status = viewModel.appStatusRepository.getAppVersionStatus("1.0.10")
        when (status) {
            AppStatus.Unknown -> {
            }

            AppStatus.Actual -> {
            }

            AppStatus.Outdated -> {
                viewModel.showDialog(
                    DialogParams(
                        dialogId = 0,
                        dialogTitleId = R.string.UpdateAvailableDialog_Title,
                        dialogMessage = R.string.UpdateAvailableDialog_Message,
                        negativeButton = R.string.UpdateAvailableDialog_Button_Decline,
                        positiveButton = R.string.UpdateAvailableDialog_Button_Update
                    ),
                    UpdateDialogListener(viewModel, context)
                )
            }

            AppStatus.Deprecated -> {
                // Navigate to the update screen
                viewModel.router.navigate(FragmentScreen { it.fragment("UpdateRequiredFragment") })
            }
        }
    }
}
