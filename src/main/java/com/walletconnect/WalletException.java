/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package com.walletconnect;

public final class WalletException extends Exception {

    public WalletException(final String message) {
        super(message);
    }

    public WalletException(final String message, final Exception cause) {
        super(message, cause);
    }
}
