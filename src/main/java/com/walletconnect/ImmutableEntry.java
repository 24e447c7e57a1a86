/*
 * Fixed key-value pair: both parts are set once in the constructor, and setValue always throws
 * UnsupportedOperationException, so an entry never changes.
 */
package com.walletconnect;

import java.io.Serializable;

public class ImmutableEntry<K, V> extends BaseMapEntry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public ImmutableEntry(K k, V v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public final K getKey() {
        return this.key;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V v) {
        throw new UnsupportedOperationException();
    }
}
