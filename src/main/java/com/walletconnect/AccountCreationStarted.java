/*
 * Analytics event carrying the fixed name "account_creation_started", with a shared singleton
 * instance.
 */
package com.walletconnect;

public final class AccountCreationStarted extends AnalyticsEvent4 {

    public static final AccountCreationStarted INSTANCE = new AccountCreationStarted();

    public AccountCreationStarted() {
        super("account_creation_started");
    }
}
