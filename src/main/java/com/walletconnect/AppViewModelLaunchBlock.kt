/*
 * Collects CrashLogger.flow on the IO context and, for each emitted pair, shows an OK dialog with
 * the first value as message and the second as link.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.R

class AppViewModelLaunchBlock(
    private val viewModel: AppViewModel,
) {
    suspend operator fun invoke() = withIoContext {
        CrashLogger.flow
            .collectLatest {
                val dialogParams = DialogParams(
                    dialogId = 11,
                    dialogMessageString = it.first,
                    positiveButton = R.string.Dialog_Button_Ok,
                    link = it.second,
                )
                // collectLatest cancels this display if a newer pair arrives first.
                BaseViewModel.withMainContext { viewModel.showDialog(dialogParams, null) }
            }
    }
}
