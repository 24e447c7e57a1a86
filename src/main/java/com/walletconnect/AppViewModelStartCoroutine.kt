/*
 * Starts the view model's background work on an IO context: replaces the polling job running
 * PendingsObserveCoroutine, then handles each reported error. Google auth failures show a
 * reconnect-or-disable dialog only while online, and user-recoverable auth errors launch their
 * recovery intent.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.R

suspend fun AppViewModel.start() {
    withIoContext {
        // Cancelling any earlier job first keeps repeated start calls from leaving two polling
        // jobs running.
        pollingJob?.cancel()
        pollingJob =
            launchTracked(null) { PendingsObserveCoroutine(this@start)() }

        // collectLatest cancels handling of an earlier error when a newer one arrives, and start
        // returns only when the errors flow completes.
        errorHandlerRepository.errors
            .collectLatest { error ->
                error?.let {
                    logError("AppViewModel::start", it)
                    // Offline auth failures are only logged, not shown.
                    if (networkStateDataSource.isOnline() &&
                        (it is GoogleAuthIOException ||
                                it is GoogleAuthRequiredException)
                    ) {
                        showDialog(
                            DialogParams(
                                0,
                                dialogTitleId = R.string.Error_GoogleAccountNotAccessible_Title,
                                dialogMessage = R.string.Error_GoogleAccountNotAccessible_Message,
                                positiveButton = R.string.Dialog_Button_ReconnectAccount,
                                negativeButton = R.string.Dialog_Button_DisableGoogleDrive
                            ),
                            this@start
                        )
                    }

                    // The exception's intent opens the screen where the user can resolve the
                    // sign-in problem.
                    if (error is UserRecoverableAuthException) {
                        contextRepository.context.startActivity(error.intent)
                        logError("AppViewModel::start", error)
                    }
                }
            }
    }
}
