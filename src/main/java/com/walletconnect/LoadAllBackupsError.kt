/*
 * Forwards a backup-loading failure to the error reporter without rethrowing it.
 */
package com.walletconnect

internal suspend fun DriveRepositoryImpl.loadAllBackupsError(error: Exception) {
    errorReporter.report(error)
}
