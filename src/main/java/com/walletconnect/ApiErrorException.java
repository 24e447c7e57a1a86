/*
 * An exception for a failed service call that adds a status code, a retry delay in milliseconds
 * and a detail text to the kind number and message kept by ServiceException.
 */
package com.walletconnect;

public final class ApiErrorException extends ServiceException {
    public final int statusCode;
    public final long retryAfterMillis;
    public final String detail;

    public ApiErrorException(final int kindSerialNumber, final String message,
                             final int statusCode, final long retryAfterMillis, final String detail) {
        super(kindSerialNumber, message);
        this.statusCode = statusCode;
        this.retryAfterMillis = retryAfterMillis;
        this.detail = detail;
    }
}
