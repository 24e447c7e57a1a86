/*
 * Combines the source and value-reading roles and adds getters for a Session and an Account.
 */
package com.walletconnect;

public interface WalletSourceProvider extends SourceComponent, ValueReader {
    Session getSession();

    Account getAccount();
}
