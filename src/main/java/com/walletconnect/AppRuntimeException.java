/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.walletconnect;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
}
