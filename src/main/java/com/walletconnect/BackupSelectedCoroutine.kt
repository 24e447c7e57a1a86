/*
 * Takes the Drive file's first parent folder, fetches the backup there with the account key, then
 * routes to that folder's backup screen.
 */
package com.walletconnect

import kotlin.Unit
import com.google.api.services.drive.model.File
import fenbenia.digital.data.dto.backups.DriveAccountDto

class BackupSelectedCoroutine(
    val driveFile: File,
    val viewModel: AvailableBackupsViewModel,
    val driveAccount: DriveAccountDto
) {
    suspend fun invokeSuspend(): Unit? {
        val parents: List<String> = driveFile.parents
        // With no parent folder it returns null, and nothing is fetched or shown.
        val folderId = parents.firstOrNull() ?: return null
        viewModel.driveRepository.getBackupFile(folderId, driveAccount.key)
        viewModel.router.d(viewModel.screens.backupScreen(driveAccount, folderId))
        return Unit
    }
}
