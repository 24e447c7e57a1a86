/*
 * Map entry whose key and value are both passed to a not-null check, and which can link to the
 * next entry in the same hash bucket. A plain entry ends its bucket chain, while ChainedEntry
 * points on to the entry it was built with.
 */
package com.walletconnect;

public class ImmutableMapEntry<K, V> extends ImmutableEntry<K, V> {
    public ImmutableMapEntry(K k, V v) {
        super(k, v);
        CursorUtils.checkEntryNotNull(k, v);
    }

    public ImmutableMapEntry<K, V> nextInBucket() {
        // Null marks the end of a bucket chain.
        return null;
    }

    public static final class ChainedEntry<K, V> extends ImmutableMapEntry<K, V> {
        /**
         * Fixed at construction, so a chain cannot be relinked later.
         */
        public final transient ImmutableMapEntry<K, V> next;

        public ChainedEntry(K k, V v, ImmutableMapEntry<K, V> immutableMapEntry) {
            super(k, v);
            this.next = immutableMapEntry;
        }

        @Override
        public final ImmutableMapEntry<K, V> nextInBucket() {
            return this.next;
        }
    }
}
