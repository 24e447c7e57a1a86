package com.walletconnect

import java.text.SimpleDateFormat

// Orders backups from the newest to the oldest creation date.
class BackupDateComparator(private val format: SimpleDateFormat) : Comparator<BackupItem> {
    override fun compare(o1: BackupItem, o2: BackupItem): Int {
        // An empty or malformed date counts as no date, and sorts after every dated backup.
        return compareValues(runCatching { format.parse(o2.createdAt ?: "") }.getOrNull()?.time, runCatching { format.parse(o1.createdAt ?: "") }.getOrNull()?.time)
    }
}
