package com.walletconnect

import kotlin.Unit
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import fenbenia.digital.R

// Backs up the wallets to the Drive app data folder when the password is changed.
internal class OnPositiveClickCoroutine(
    private val viewModel: BackupViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.inBackground {
            // Any screen other than CHANGE_PASSWORD skips the direct upload and hands the work to
            // HandleDriveDataJob, marking the backup as in progress first.
            if (viewModel.screenType != "CHANGE_PASSWORD") {
                viewModel.isBackupInProgress = true
                viewModel.launchTracked(null, HandleDriveDataJob(viewModel))
                return@inBackground
            }
            viewModel.showLoading()
            val signInStore = x38.a(viewModel.contextRepository.context)
            val account = synchronized(signInStore) { signInStore.b }

            // Without a signed-in account there is nothing to authorize Drive with, so the loading
            // state is cleared and nothing is uploaded.
            if (account?.account == null) {
                viewModel.resetState()
                return@inBackground
            }

            // The credential is limited to the Drive app data scope.
            val credential = GoogleAccountCredential.usingOAuth2(
                viewModel.contextRepository.context,
                setOf(DriveScopes.DRIVE_APPDATA),
            ).apply { selectedAccount = account.account }

            val drive = Drive.Builder(
                fc4(),
                cd(),
                credential,
            ).setApplicationName(viewModel.contextRepository.getString(R.string.app_name)).build()

            viewModel.driveRepository.prepareDrive()
            val isSuccess = viewModel.driveRepository.backupToDrive(
                drive,
                viewModel.inputText,
                viewModel.mnemonic,
                viewModel.walletRepository.getWallets(),
            )
            // State is reset whether or not the upload succeeded; only a successful upload leaves
            // the screen.
            viewModel.resetState()
            if (isSuccess) {
                viewModel.router.navigateBack()
                viewModel.resetState()
            }
        }
    }
}
