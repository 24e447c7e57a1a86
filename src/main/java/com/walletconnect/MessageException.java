/*
 * A WalletConnectException that keeps its message in its own field and returns it from getMessage.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.exception.WalletConnectException;

public final class MessageException extends WalletConnectException {
    public final String message;

    public MessageException(String message) {
        super(message);
        this.message = message;
    }

    /**
     * Returns the stored field directly.
     */
    @Override // java.lang.Exception, java.lang.Throwable
    public final String getMessage() {
        return this.message;
    }
}
