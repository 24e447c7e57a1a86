/*
 * An exception built from a message, a cause, or both, each passed straight to BaseException.
 */
package com.walletconnect;

public final class ApiException extends BaseException {
    public ApiException(Exception exc) {
        super(exc);
    }

    public ApiException(String str) {
        super(str);
    }

    public ApiException(String str, Exception exc) {
        super(str, exc);
    }
}
