package com.walletconnect;

// Instances are never meant to be compared or hashed.
public final class NonComparable {
    @Override
    public final boolean equals(Object obj) {
        // Throwing null raises a NullPointerException, so every equals or hashCode call fails.
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
