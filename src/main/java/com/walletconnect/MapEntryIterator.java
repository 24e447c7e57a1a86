/*
 * Adapts an iterator over Map.Entry objects so that each step yields an EntryAdapter around the
 * entry.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntryIterator extends AbstractIterator {

    public final Iterator iterator;

    public MapEntryIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // The cast throws ClassCastException if the wrapped iterator yields something other than a
        // Map.Entry. A null entry fails requireNonNull.
        Map.Entry entry = (Map.Entry) this.iterator.next();
        Objects.requireNonNull(entry);
        return new EntryAdapter(entry);
    }
}
