package com.walletconnect

/** Events of the Drive backup screen. */
sealed class BackupAnalyticsEvent(name: String) : AnalyticsEvent4(name) {
    object Saved : BackupAnalyticsEvent("account_backup_saved")
}
