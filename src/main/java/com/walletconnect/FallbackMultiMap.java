/*
 * A multimap whose lookup gives the list stored under a key, or the shared empty Kotlin list when
 * no list is stored there, so lookup never returns null.
 */
package com.walletconnect;

import kotlin.collections.EmptyList;

public class FallbackMultiMap<K, V> extends BaseMultiMap<K, V> {

    public static final class Builder<K, V> extends BaseMultiMap.Builder<K, V> {
    }

    public FallbackMultiMap(ImmutableMap2<K, BackingList<V>> map, int size) {
        super(map, size);
    }

    public final BackingList lookup(String key) {
        BackingList backingList = (BackingList) this.map.get(key);
        if (backingList != null) {
            return backingList;
        }
        int flags = BackingList.FLAGS;
        return EmptyList.INSTANCE;
    }
}
