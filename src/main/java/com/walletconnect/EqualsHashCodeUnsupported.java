/*
 * Makes equal checks and hashing fail: both methods throw NullPointerException through throw null.
 */
package com.walletconnect;

public final class EqualsHashCodeUnsupported {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
