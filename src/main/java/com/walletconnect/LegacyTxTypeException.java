/*
 * Unchecked error for a transaction whose type is not Legacy.
 */
package com.walletconnect;

public final class LegacyTxTypeException extends RuntimeException {

    public LegacyTxTypeException() {
        super("Incorrect transaction type. Tx type should be Legacy.");
    }
}
