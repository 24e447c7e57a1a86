/*
 * Configures the base adapter with the value that the static i.g() call returns at construction.
 */
package com.walletconnect;

public final class AuthDefaultAdapter extends AuthAdapterBase {
    public AuthDefaultAdapter() {
        super(com.google.android.gms.internal.auth.i.g());
    }
}
