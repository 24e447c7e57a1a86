package com.walletconnect;

public final class HashUtils {
    /** One step of a field-by-field hash: (value's hash + hash so far) * multiplier. */
    public static int mixHash(Object value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
