/*
 * Holds the outcome of a request (url, response code, error, body and headers) so that one later
 * run call passes all of them to the callback.
 */
package com.walletconnect;

import java.io.IOException;
import java.util.Map;

public final class CallbackRunnable implements Runnable {
    public final ResponseCallback callback;
    public final byte[] body;
    public final Map headers;
    public final Throwable throwable;
    public final String url;
    public final int webViewResponseCode;

    public CallbackRunnable(String url, ResponseCallback callback, int responseCode, IOException error, byte[] body, Map headers) {
        Preconditions.checkNotNull(callback);
        this.callback = callback;
        this.webViewResponseCode = responseCode;
        this.throwable = error;
        this.body = body;
        this.url = url;
        this.headers = headers;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All five values are final and set only in the constructor, so run delivers exactly what
        // was captured.
        this.callback.onResponse(this.url, this.webViewResponseCode, this.throwable, this.body, this.headers);
    }
}
