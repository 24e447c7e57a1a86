/*
 * Concurrent map that returns one shared instance for equal strings, backed by String.intern and
 * emptied completely once it holds 180 entries.
 */
package com.walletconnect;

import java.util.concurrent.ConcurrentHashMap;

public final class StringInternCache extends ConcurrentHashMap<String, String> {

    public static final StringInternCache INSTANCE = new StringInternCache();
    private static final int MAX_SIZE = 180;
    private static final float LOAD_FACTOR = 0.8f;
    private static final int CONCURRENCY_LEVEL = 4;

    public final Object lock = new Object();

    public StringInternCache() {
        super(MAX_SIZE, LOAD_FACTOR, CONCURRENCY_LEVEL);
    }

    public final String intern(String value) {
        String cached = get(value);
        if (cached != null) {
            return cached;
        }

        // Clears everything instead of evicting. The lock and second size check stop threads that
        // all saw a full cache from each clearing it.
        if (size() >= MAX_SIZE) {
            synchronized (lock) {
                if (size() >= MAX_SIZE) {
                    clear();
                }
            }
        }

        // Interning first makes the stored key and value the JVM-wide canonical copy.
        value = value.intern();
        put(value, value);
        return value;
    }
}
