package com.walletconnect

import java.text.SimpleDateFormat

// Orders backups from the newest to the oldest creation date.
class BackupDateComparator(private val format: SimpleDateFormat) : Comparator<BackupItem> {
    override fun compare(o1: BackupItem, o2: BackupItem): Int {
        // parse throws ParseException for an empty or malformed date, which stops the sort.
        return compareValues(format.parse(o2.createdAt ?: "")?.time, format.parse(o1.createdAt ?: "")?.time)
    }
}
