/*
 * IllegalStateException carrying a message and a wrapped cause; its ERROR_CODE constant is always
 * zero.
 */
package com.walletconnect;

public final class WrappedStateException extends IllegalStateException {
    public static final int ERROR_CODE;

    static {
        ERROR_CODE = 0;
    }

    public WrappedStateException(String message, Exception inner) {
        super(message, inner);
    }
}
