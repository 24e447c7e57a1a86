/*
 * Unboxes the response's Boolean result, so a null result throws on unboxing.
 */
package com.walletconnect;

public final class HasPrivateKeyResult extends Response3<Boolean> {
    public boolean hasPrivateKeyForIdentity() {
        return getResult().booleanValue();
    }
}
