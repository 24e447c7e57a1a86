/*
 * Checked exception that carries a message and cause plus an int code and a long timestamp, both
 * fixed at construction.
 */
package com.walletconnect;

public class ServiceException extends Exception implements ErrorInfo {
    public final int code;
    public final long timestamp;

    public ServiceException(String message, Throwable cause, int code, long timestamp) {
        super(message, cause);
        this.code = code;
        this.timestamp = timestamp;
    }
}
