/*
 * IOException for a failed HTTP status that keeps the underlying cause.
 */
package com.walletconnect;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    /**
     * With message "Request failed" and status 404 the text becomes "Request failed, status code:
     * 404".
     */
    public HttpStatusException(int statusCode, String message, IOException cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}
