package com.walletconnect;

/**
 * Overrides equals and hashCode, and both throw a NullPointerException when called.
 */
public final class EqualityStub2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
