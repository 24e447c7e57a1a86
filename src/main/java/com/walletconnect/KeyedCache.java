/*
 * Holds a KeyHolder map and a pooled key type that pairs a value with a width and a height. Keys
 * come from a shared deque, which is accessed under its own lock, or are newly created. Two keys
 * are equal when all three fields match.
 */
package com.walletconnect;

import java.util.ArrayDeque;

public final class KeyedCache<A, B> {
    public final KeyHolder map = new KeyHolder();

    public static final class PooledKey<A> {
        public static final ArrayDeque pool;
        public int width;
        public int height;
        public A value;

        static {
            // reads Chars so that its class gets initialized first
            char[] chars = Chars.a;
            pool = new ArrayDeque(0);
        }

        public static PooledKey obtain(Object obj) {
            PooledKey pooledKey;
            ArrayDeque arrayDeque = pool;
            synchronized (arrayDeque) {
                // poll returns null when the pool is empty, and a new key is created below in that
                // case.
                pooledKey = (PooledKey) arrayDeque.poll();
            }
            if (pooledKey == null) {
                pooledKey = new PooledKey<>();
            }
            pooledKey.value = obj;
            // Width and height are reset so that a reused key keeps nothing from its earlier use.
            pooledKey.height = 0;
            pooledKey.width = 0;
            return pooledKey;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof PooledKey) {
                PooledKey pooledKey = (PooledKey) obj;
                if (this.height == pooledKey.height && this.width == pooledKey.width && this.value.equals(pooledKey.value)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Example: with a value hash of 10, width 2 and height 3, the hash is 10 + (2*31+3)*31
            // = 10 + 2015 = 2025.
            return this.value.hashCode() + (((this.width * 31) + this.height) * 31);
        }
    }
}
