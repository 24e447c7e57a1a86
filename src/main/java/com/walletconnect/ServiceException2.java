/*
 * Exception type whose constructors pass a connection cause, a message with a cause, or a bare
 * message straight to BaseException.
 */
package com.walletconnect;

public final class ServiceException2 extends BaseException {
    public ServiceException2(ConnectionException connectionException) {
        super(connectionException);
    }

    public ServiceException2(String str, Throwable th) {
        super(str, th);
    }

    public ServiceException2(String str) {
        super(str);
    }
}
