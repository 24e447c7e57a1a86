package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.R

suspend fun AppViewModel.start() {
    withIoContext {
        // Cancel the previous polling job first so a repeated start leaves only one running.
        pollingJob?.cancel()
        pollingJob =
            launchTracked(null, AppViewModelLoadCoroutine(this))

        // collectLatest cancels handling of an earlier error if a newer one arrives first.
        errorHandlerRepository.errorFlow()
            .collectLatest { error ->
                error?.let {
                    reportError(it)
                    logError(null, 6)
                    // Offline failures get no reconnect prompt; only these Google auth error types
                    // do.
                    if (networkStateDataSource.isOnline() &&
                        (it is GoogleAuthIOException ||
                                it is GoogleAuthErrors.GoogleAuthRequiredException)
                    ) {
                        showDialog(
                            DialogParams(
                                0,
                                titleStringId = R.string.Error_GoogleAccountNotAccessible_Title,
                                messageStringId = R.string.Error_GoogleAccountNotAccessible_Message,
                                positiveButtonTextId = R.string.Dialog_Button_ReconnectAccount,
                                negativeButtonTextId = R.string.Dialog_Button_DisableGoogleDrive
                            ),
                            this@start
                        )
                    }

                    // The exception carries an intent that lets the user resolve the auth problem.
                    if (error is UserRecoverableAuthException) {
                        contextRepository.context.startActivity(error.intent)
                        logMessage(reportError(error), null, 6)
                    }
                }
            }
    }
}
