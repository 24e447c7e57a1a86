/*
 * IOException whose cause is the AuthResult set in the constructor; getCause returns it through
 * getDetail, cast back to AuthResult.
 */
package com.walletconnect;

import java.io.IOException;

public class ProtocolIOException extends IOException {
    public ProtocolIOException(AuthResult cause) {
        initCause(cause);
    }

    public AuthResult getDetail() {
        return (AuthResult) super.getCause();
    }

    @Override
    public Throwable getCause() {
        return getDetail();
    }
}
