/*
 * Runs on the IO context and takes one of two paths. On ordinary screens it starts the tracked
 * Drive data job. On the password-change screen it signs into Drive with the last Google account
 * and rewrites the wallet backup. The view model supplies the context, repositories, input,
 * mnemonic and router, and its resetState clears the loading shown at the start.
 */
package com.walletconnect

import kotlin.Unit
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import fenbenia.digital.R
import com.walletconnect.BaseViewModel.Companion.withIoContext

// Backs up the wallets to the Drive app data folder when the password is changed.
internal class OnPositiveClickCoroutine(
    private val viewModel: BackupViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        withIoContext {
            // Any screen type other than the password-change one marks the backup as running and
            // hands the work to HandleDriveDataJob.
            if (viewModel.screenType != "CHANGE_PASSWORD") {
                viewModel.isBackupInProgress = true
                viewModel.launchTracked(null, HandleDriveDataJob(viewModel)::run)
                return@withIoContext
            }
            viewModel.showLoading()
            val account = GoogleSignIn.getLastSignedInAccount(viewModel.contextRepository.context)

            // Without a signed-in account there is no credential to build, so the loading is
            // cleared and nothing is uploaded.
            if (account?.account == null) {
                viewModel.resetState()
                return@withIoContext
            }

            val credential = GoogleAccountCredential.usingOAuth2(
                viewModel.contextRepository.context,
                setOf(DriveScopes.DRIVE_APPDATA),
            ).apply { selectedAccount = account.account }

            val drive = Drive.Builder(
                NetHttpTransport(),
                GsonFactory(),
                credential,
            ).setRootUrl(DriveRepositoryImpl.rootUrl)
                .setApplicationName(viewModel.contextRepository.getString(R.string.app_name)).build()

            // The selected folder is cleared first, and the backup gets the entered text, the
            // mnemonic and every stored wallet entity.
            viewModel.driveRepository.resetSelectedFolder()
            val isSuccess = viewModel.driveRepository.backupWallets(
                drive,
                viewModel.inputText,
                viewModel.mnemonic,
                viewModel.walletRepository.getWalletEntities(),
            )
            // State is reset whether or not the upload succeeded, and only success navigates back.
            viewModel.resetState()
            if (isSuccess) {
                viewModel.router.navigateBack()
                viewModel.resetState()
            }
        }
    }
}
