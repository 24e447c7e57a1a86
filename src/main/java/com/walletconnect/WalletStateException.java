/*
 * Unchecked IllegalStateException subtype carrying only a message and no cause.
 */
package com.walletconnect;

public final class WalletStateException extends IllegalStateException {
    public WalletStateException(String s) {
        super(s);
    }
}
