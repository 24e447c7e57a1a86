/*
 * Unchecked exception that carries another Throwable as its cause, with its message taken from the
 * cause's toString.
 */
package com.walletconnect;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable th) {
        super(th);
    }
}
