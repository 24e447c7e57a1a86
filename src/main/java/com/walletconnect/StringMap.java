/*
 * Wraps a String-to-String map and takes equality, hash code and text form entirely from that map.
 */
package com.walletconnect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringMap {
    /**
     * EMPTY is built on an unmodifiable empty map, so any put into its values throws
     * UnsupportedOperationException.
     */
    public static final StringMap EMPTY = new StringMap(Collections.unmodifiableMap(new HashMap()));
    public final Map<String, String> values;

    public StringMap(Map map) {
        // The map is kept by reference, so later changes to the caller's map show through this
        // wrapper.
        this.values = map;
    }

    public StringMap() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Anything that is not a StringMap, null included, is unequal; two wrappers are equal when
        // their maps hold the same entries.
        if (!(obj instanceof StringMap)) {
            return false;
        }
        return this.values.equals(((StringMap) obj).values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return this.values.toString();
    }
}
