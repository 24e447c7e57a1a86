/*
 * Backs up wallets to Drive on the IO context, reading every input from the given BackupViewModel.
 * With no drive service it only posts to navigation. On the FROM_AUTH path it first creates and
 * saves wallets, and stops with the loader hidden if either step fails. After a successful backup
 * it turns the Drive flag on, sends an analytics event, then opens PIN creation (FROM_AUTH) or
 * exits.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext

class HandleDriveDataJob(private val viewModel: BackupViewModel) {

    suspend fun run() {
        withIoContext {
            viewModel.driveService?.let {
                viewModel.showLoading()

                if (viewModel.screenType == "FROM_AUTH") {
                    val wallets = viewModel.signUpWithWallets()

                    if (wallets == null) {
                        viewModel.hideLoading()
                        return@let
                    }

                    val walletSaved = viewModel.walletRepository.saveWalletEntities(wallets, false)

                    if (!walletSaved) {
                        viewModel.hideLoading()
                        return@let
                    }
                }

                // The wallet list is read after the save above, so on FROM_AUTH the wallets just
                // saved are included in the backup.
                val driveSaved = viewModel.driveRepository.backupWallets(
                    drive = it,
                    password = viewModel.inputText,
                    seedValue = viewModel.mnemonic,
                    walletsList = viewModel.walletRepository.getWalletEntities()
                )

                // The loader is hidden before the result check, so a failed backup also clears it.
                viewModel.hideLoading()

                if (!driveSaved) {
                    return@let
                }

                viewModel.localStorage.setDriveBackupEnabled(true)
                viewModel.sendEvent(BackupAnalyticsEvent.Saved)

                if (viewModel.screenType == "FROM_AUTH") {
                    viewModel.router.replaceScreen(viewModel.authScreens.pinScreen(pinState = PinState.CREATE))
                } else {
                    viewModel.router.exit()
                }
            } ?: viewModel.navigation.postValue(Unit)
        }
    }
}
