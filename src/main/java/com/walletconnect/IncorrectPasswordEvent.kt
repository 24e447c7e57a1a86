package com.walletconnect

class IncorrectPasswordEvent : AnalyticsEvent4 {
    /** The password typed for a Drive backup did not decrypt it. */
    constructor() : super("account_backup_password_incorrect")
}
