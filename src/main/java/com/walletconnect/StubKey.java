package com.walletconnect;

/**
 * Holds no state. equals and hashCode both end by throwing, never by returning.
 */
public final class StubKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
