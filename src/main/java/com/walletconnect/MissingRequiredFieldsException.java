/*
 * An unchecked exception with a fixed message saying that a message lacked required fields,
 * without naming which ones.
 */
package com.walletconnect;

public final class MissingRequiredFieldsException extends RuntimeException {
    public MissingRequiredFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
