/*
 * Entry-set view over a map and its entry list: iteration and array copying delegate to the list,
 * while membership is answered by a lookup in the map.
 */
package com.walletconnect;

import java.util.Iterator;

public final class ImmutableEntrySet extends ImmutableCollection {
    public final transient ImmutableList2 list;
    public final transient ImmutableMap map;

    public ImmutableEntrySet(ImmutableMap immutableMap, EntryList entryList) {
        this.map = immutableMap;
        this.list = entryList;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // getClass() here throws if the map is null before the constant is returned.
        this.map.getClass();
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // True only when the map returns a non-null value for obj used as a key.
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        return this.list.copyIntoArray(i, objArr);
    }
}
