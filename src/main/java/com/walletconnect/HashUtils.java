package com.walletconnect;

public final class HashUtils {
    /** One step of a field-by-field hash: (value's hash + hash so far) * multiplier. */
    public static int mixHash(Object value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    /** As mixHash, a null string hashing as 0. */
    public static int hashString(String value, int hash, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + hash) * multiplier;
    }
}
