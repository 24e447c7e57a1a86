/*
 * Map built on AbstractMap2 whose entry, key and value views are created lazily and cached on one
 * shared CollectionMapper. Repeated calls to entrySet, keySet or values therefore return the same
 * view objects. Bulk insertion reserves capacity once and then goes through put entry by entry.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap2<K, V> extends AbstractMap2<K, V> implements Map<K, V> {
    public CollectionMapper collections;

    /**
     * Copies every mapping of the given map through putAllFrom; a null argument leaves the new map
     * empty instead of throwing.
     */
    public ArrayMap2(ArrayMap2 arrayMap2) {
        if (arrayMap2 != null) {
            putAllFrom(arrayMap2);
        }
    }

    public ArrayMap2() {
    }

    public ArrayMap2(int i) {
        super(i);
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // The CollectionMapper is made on the first request for any view, and each view object is
        // then built once and kept on it.
        if (this.collections == null) {
            this.collections = new CollectionMapper(this);
        }
        MapCollectionViews collectionViews = this.collections;
        if (collectionViews.entrySetView == null) {
            collectionViews.entrySetView = collectionViews.new EntrySetView();
        }
        return collectionViews.entrySetView;
    }

    @Override
    public final Set<K> keySet() {
        if (this.collections == null) {
            this.collections = new CollectionMapper(this);
        }
        MapCollectionViews collectionViews = this.collections;
        if (collectionViews.keySetView == null) {
            collectionViews.keySetView = collectionViews.new KeySetView();
        }
        return collectionViews.keySetView;
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        // Room for the current size plus the incoming size is reserved up front, then each entry
        // goes through put; keys already present are overwritten, so the final size can be smaller
        // than the reservation.
        int size = map.size();
        int i = this.size;
        ensureCapacity(size + i);
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection<V> values() {
        if (this.collections == null) {
            this.collections = new CollectionMapper(this);
        }
        MapCollectionViews collectionViews = this.collections;
        if (collectionViews.valuesView == null) {
            collectionViews.valuesView = collectionViews.new ValuesView();
        }
        return collectionViews.valuesView;
    }
}
