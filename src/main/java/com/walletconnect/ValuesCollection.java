/*
 * A live view of a map's values as a Collection. Size, emptiness, membership, clearing and
 * iteration go straight to the backing map, and every removal changes the map. iterator wraps the
 * map's entry iterator, and forEach adapts the consumer for Map.forEach. The three removal methods
 * first try the inherited iterator-based versions. If those throw UnsupportedOperationException,
 * they fall back to finding matching entries and removing them by key.
 */
package com.walletconnect;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

public final class ValuesCollection<K, V> extends AbstractCollection<V> {

    public final Map<K, V> map;

    public ValuesCollection(Map<K, V> map) {
        // A null map fails here with NullPointerException instead of on first use.
        map.getClass();
        this.map = (Map) map;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override // java.lang.Iterable
    public final void forEach(final Consumer<? super V> consumer) {
        // A null consumer throws before the map is touched.
        consumer.getClass();
        ValueConsumerAdapter adapter = new ValueConsumerAdapter(consumer);
        this.map.forEach(adapter);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.lang.Iterable, java.util.Collection
    public final Iterator<V> iterator() {
        Iterator<Map.Entry<K, V>> entryIterator = this.map.entrySet().iterator();
        return (Iterator<V>) new EntryValueIterator(entryIterator);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        try {
            // The fallback removes only the first entry whose value equals obj, by its key, and
            // then stops.
            return super.remove(obj);
        } catch (UnsupportedOperationException ignored) {
            for (Map.Entry<K, V> entry : this.map.entrySet()) {
                if (ObjectEquality.areEqual(obj, entry.getValue())) {
                    this.map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection<?> collection) {
        try {
            // A null collection throws here, before anything is removed.
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException ignored) {
            // Keys are gathered first and removed afterwards, so the map is not changed while its
            // entry set is being iterated. Every key whose value matches is removed, so duplicate
            // values all go.
            HashSet keys = new HashSet();
            for (Map.Entry<K, V> entry : this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    keys.add(entry.getKey());
                }
            }
            // Returns true if at least one key was removed.
            return this.map.keySet().removeAll(keys);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection<?> collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException ignored) {
            // Keeps the keys whose values appear in the collection, then drops every other key
            // through the key set.
            HashSet keys = new HashSet();
            for (Map.Entry<K, V> entry : this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    keys.add(entry.getKey());
                }
            }
            return this.map.keySet().retainAll(keys);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.map.size();
    }
}
