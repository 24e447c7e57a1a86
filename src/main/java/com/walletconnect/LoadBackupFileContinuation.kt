/*
 * Loads the Drive backups on the IO context and publishes them to the view model. Each account
 * with at least one backed up wallet becomes a BackupItem titled by its position and dated from
 * its first wallet. The items are counted in an event and posted newest first. Any exception
 * reports a count of zero and shows the backup error instead.
 */
package com.walletconnect

import com.google.api.services.drive.Drive
import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.R
import java.text.SimpleDateFormat
import java.util.Locale

internal suspend fun loadFile(loadBackupFileInternal: AvailableBackupsViewModel, drive: Drive?) {
    loadBackupFileInternal.apply {
        withIoContext {
            showLoading()

            try {
                driveRepository.prepare()
                val accounts = driveRepository.getBackupFiles(drive, null)
                val result = accounts.mapIndexedNotNull { index, (file, account, files) ->
                    // Accounts without backed up wallets are skipped but still count for the numbering.
                    if (files.isEmpty()) return@mapIndexedNotNull null
                    // A missing date becomes an empty string, which the comparator sorts last.
                    val createdAt = files.firstOrNull()?.second?.createdAt ?: ""
                    val title = contextProvider.context.getString(R.string.myBackupX, index + 1)
                    val itemsCount = files.size
                    BackupItem(title, createdAt, itemsCount, account, file)
                }

                sendEvent(BackupsCountEvent(result.size))
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                mutableItems.postValue(result.sortedWith(BackupDateComparator(format)))
            } catch (e: Exception) {
                sendEvent(BackupsCountEvent(0))
                showBackupError()
            }
        }
    }
}
