package com.walletconnect

import com.google.api.services.drive.Drive
import javax.crypto.BadPaddingException
import fenbenia.digital.R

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

    suspend fun run() = viewModel.withIoContext {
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
                viewModel.backupRepository.closeDrive(drive)

                // A BadPaddingException is reported as an incorrect password. Any other failure,
                // including the "No Backup" throw and a missing auth file, is reported as backup
                // not detected.
                if (exception is BadPaddingException) {
                    viewModel.sendEvent(IncorrectPasswordEvent())
                    viewModel.errorMessage.value = R.string.Backup_Error_IncorrectPasswordError
                } else {
                    viewModel.errorMessage.value = R.string.Backup_Error_BackupNotDetected
                }
            }
            viewModel.resetState()
        }

        /** @return false when restoring the wallets failed and the session was cleared. */
        private suspend fun restore(): Boolean {
            val accounts = viewModel.backupRepository.listAccounts(drive, viewModel.rootFolderId)
            val accountModel = accounts
                .filter {
                    // parents.first() throws when an account has no parent, which ends up as
                    // backup not detected.
                    it.account.parents.first() == viewModel.selectedParentId.value &&
                        it.accountDto.key == viewModel.selectedAccount.value?.key
                }
                .firstOrNull()
                ?: throw Exception("No Backup")

            viewModel.sendEvent(AnalyticsEvent(accountModel.wallets.size))

            val accountParentId = accountModel.account.parents.first()
            viewModel.backupRepository.loadAccountFiles(accountParentId, accountModel.accountDto.key)

            // An empty wallet list still returns true, so resetState runs with the error set and
            // no navigation.
            if (accountModel.wallets.isEmpty()) {
                viewModel.errorMessage.value = R.string.Backup_Error_CantLoadBackup
                return true
            }

            // Throws when no wallet file has the account's authFile name.
            val walletFile = accountModel.wallets
                .first { it.first.name == accountModel.accountDto.authFile }
                .second

            // A hash mismatch returns true without setting an error message.
            if (!viewModel.hashUtils.matches(walletFile.data)) return true

            val authToken = viewModel.authRepository.refreshToken(walletFile.data)
            // A null token still goes on to restore with no discovered wallets.
            val wallets = authToken?.wallets ?: listOf()

            // If restoring throws after this, the catch closes the drive a second time.
            viewModel.backupRepository.closeDrive(drive)

            val isRestored = viewModel.backupRepository.restoreWallets(
                accountModel.wallets,
                wallets,
                walletFile.data,
            )

            if (!isRestored) {
                viewModel.authRepository.clearSession()
                return false
            }

            viewModel.localStorage.setDriveBackupEnabled(true)
            viewModel.backupRepository.loadAccountFiles(accountParentId, accountModel.accountDto.key)

            viewModel.sendEvent(
                AnalyticsEventLog(
                    count = accountModel.wallets.size,
                    walletsWithFunds = accountModel.wallets.filter { it.second.data.isNotEmpty() }.size,
                    discoveredWallets = wallets.size,
                    importedWords = false,
                    recovered = true,
                ),
            )

            viewModel.navigator.navigate(
                AuthScreens.Splash.createRoute(
                    screenArg = viewModel.screenArg,
                    chooseAccountType = PinState.CREATE,
                ),
            )
            return true
        }
    }
}
