/*
 * Exception wrapper around an AuthFailure; the auth error, recoverable exception and cause getters
 * all return that same wrapped object, cast from the base getter's result.
 */
package com.walletconnect;

import com.google.android.gms.auth.UserRecoverableAuthException;

public final class WrappedAuthException extends ExceptionWrapperBase {

    public WrappedAuthException(AuthFailure authFailure) {
        super(authFailure);
    }

    @Override
    public final AuthError getAuthError() {
        return (AuthFailure) super.getRecoverableException();
    }

    @Override
    public final UserRecoverableAuthException getRecoverableException() {
        return (AuthFailure) super.getRecoverableException();
    }

    @Override
    public final Throwable getCause() {
        return (AuthFailure) super.getRecoverableException();
    }
}
