package com.walletconnect

import com.google.api.services.drive.Drive
import javax.crypto.BadPaddingException
import fenbenia.digital.R
import com.walletconnect.BaseViewModel.Companion.withIoContext

/**
 * Restores the selected Drive backup: lists the accounts in the backup folder, picks the one
 * matching the selected parent folder and account key, checks and decodes its auth file,
 * restores the wallets, marks the session as restored and navigates on with PinState.CREATE.
 * Any failure clears the session, closes the drive and reports an error message.
 */
class LoadFileCoroutine(
    private val viewModel: RestoreFromDriveViewModel,
    private val drive: Drive,
) {

    suspend fun run() = withIoContext {
        RestoreBackupCoroutine(viewModel, drive).run()
    }

    private class RestoreBackupCoroutine(
        private val viewModel: RestoreFromDriveViewModel,
        private val drive: Drive,
    ) {

        suspend fun run() {
            viewModel.showLoading()
            try {
                // On false, the session is already cleared and resetState is skipped.
                if (!restore()) return
            } catch (exception: Exception) {
                viewModel.authRepository.clearSession()
                viewModel.backupRepository.setDrive(drive)

                // A BadPaddingException is reported as an incorrect password. Any other failure,
                // including the "No Backup" throw and a missing auth file, is reported as backup
                // not detected.
                if (exception is BadPaddingException) {
                    viewModel.sendEvent(IncorrectPasswordEvent())
                    viewModel.errorMessage.postValue(R.string.Backup_Error_IncorrectPasswordError)
                } else {
                    viewModel.errorMessage.postValue(R.string.Backup_Error_BackupNotDetected)
                }
            }
            viewModel.resetState()
        }

        /** @return false when restoring the wallets failed and the session was cleared. */
        private suspend fun restore(): Boolean {
            val accounts = viewModel.backupRepository.loadWalletBackups(drive, viewModel.password)
            val accountModel = accounts
                .filter {
                    // parents.first() throws when an account has no parent, which ends up as
                    // backup not detected.
                    it.file.parents.first() == viewModel.selectedParentId.value &&
                        it.account.key == viewModel.selectedAccount.value?.key
                }
                .firstOrNull()
                ?: throw Exception("No Backup")

            viewModel.sendEvent(AnalyticsEvent(accountModel.files.size))

            val accountParentId = accountModel.file.parents.first()
            viewModel.backupRepository.setSelectedFolder(accountParentId, accountModel.account.key)

            // An empty wallet list still returns true, so resetState runs with the error set and
            // no navigation.
            if (accountModel.files.isEmpty()) {
                viewModel.errorMessage.postValue(R.string.Backup_Error_CantLoadBackup)
                return true
            }

            // Throws when no wallet file has the account's authFile name.
            val walletFile = accountModel.files
                .first { it.first.name == accountModel.account.authFile }
                .second

            // Data that is not a mnemonic returns true without setting an error message.
            if (!viewModel.walletRepository.isValidMnemonic(walletFile.data)) return true

            val authToken = viewModel.authRepository.refreshToken(walletFile.data)
            // A null token still goes on to restore with no discovered wallets.
            val wallets = authToken?.wallets ?: listOf()

            // If restoring throws after this, the catch sets the drive a second time.
            viewModel.backupRepository.setDrive(drive)

            val isRestored = viewModel.backupRepository.saveWalletsFromBackup(
                accountModel.files,
                wallets,
                walletFile.data,
            )

            if (!isRestored) {
                viewModel.authRepository.clearSession()
                return false
            }

            viewModel.localStorage.setDriveBackupEnabled(true)
            viewModel.backupRepository.setSelectedFolder(accountParentId, accountModel.account.key)

            viewModel.sendEvent(
                AnalyticsEventLog(
                    accountModel.files.size,
                    accountModel.files.filter { it.second.data.isNotEmpty() }.size,
                    wallets.size,
                    false,
                    true,
                ),
            )

            viewModel.router.navigate(viewModel.authScreens.pinScreen(PinState.CREATE))
            return true
        }
    }
}
