/*
 * Abstract IOException that takes a message and an optional cause, and requires each subclass to
 * supply a status, an error code and a payload.
 */
package com.walletconnect;

import java.io.IOException;

public abstract class BaseIoException extends IOException {
    public BaseIoException(String message) {
        super(message);
    }

    public BaseIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract ErrorStatus getStatus();

    public abstract String getErrorCode();

    public abstract Object getPayload();
}
