package com.walletconnect

/** The backups list was loaded; count is how many backups it shows. */
class BackupsCountEvent(count: Int) : AnalyticsEvent4("backups_count", mapOf("count" to count.toString()))
