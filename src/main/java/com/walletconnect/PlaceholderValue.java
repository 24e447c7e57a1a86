/*
 * Equality and hashing both throw NullPointerException on every call.
 */
package com.walletconnect;

public final class PlaceholderValue {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
