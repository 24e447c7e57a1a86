/*
 * Entry-set view of an ImmutableMap. The abstract base answers membership, size and hash code by
 * asking the backing map. RegularEntrySet takes iteration, array copying, spliterator and list
 * view from an entry list supplied together with the map.
 */
package com.walletconnect;

import java.util.Map;
import java.util.Spliterator;
import java.util.function.Consumer;

public abstract class ImmutableMapEntrySet<K, V> extends ImmutableSet.CachingAsList<Map.Entry<K, V>> {
    /**
     * Lookups use the map, while traversal uses the entries list, so the caller must pass a list
     * holding exactly the map's entries.
     */
    public static final class RegularEntrySet<K, V> extends ImmutableMapEntrySet<K, V> {
        public final transient ImmutableList<Map.Entry<K, V>> entries;
        public final transient ImmutableMap<K, V> map;

        public RegularEntrySet(ImmutableMap<K, V> map, ImmutableList<Map.Entry<K, V>> entries) {
            this.map = map;
            this.entries = entries;
        }

        @Override
        public final ImmutableMap<K, V> map() {
            return this.map;
        }

        @Override
        public final void forEach(Consumer<? super Map.Entry<K, V>> consumer) {
            this.entries.forEach(consumer);
        }

        @Override
        public final int copyIntoArray(int offset, Object[] dst) {
            return this.entries.copyIntoArray(offset, dst);
        }

        @Override
        public final Spliterator<Map.Entry<K, V>> spliterator() {
            return this.entries.spliterator();
        }

        @Override
        public final UnmodifiableIterator<Map.Entry<K, V>> iterator() {
            return this.entries.iterator();
        }

        @Override
        public final ImmutableList<Map.Entry<K, V>> createAsList() {
            // The list view wraps this set and the same entries list, so it shares their order.
            return new RegularImmutableAsList<>(this, this.entries);
        }
    }

    public abstract ImmutableMap<K, V> map();

    @Override
    public final boolean isPartialView() {
        map();
        return false;
    }

    @Override
    public final boolean contains(Object obj) {
        // Anything that is not a Map.Entry is never a member.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // Membership needs the key's value in the map to equal the entry's value: with map {a=1},
        // (a,1) is present, but (a,2) and (b,1) are not.
        Object value = map().get(entry.getKey());
        return value != null && value.equals(entry.getValue());
    }

    @Override
    public final int hashCode() {
        return map().hashCode();
    }

    @Override
    public final boolean isHashCodeFast() {
        // Always returns false, whatever the map reports.
        map().isHashCodeFast();
        return false;
    }

    @Override
    public final int size() {
        return map().size();
    }
}
