package com.walletconnect

/** The user came back from the backup screen; source names where from, when known. */
class AfterBackup(source: String?) :
    AnalyticsEvent4("after_backup", if (source == null) emptyMap() else mapOf("source" to source))
