/*
 * Exposes an ImmutableItemList through AbstractIndexedList, passing both constructor ints to the
 * base and forwarding each get index unchanged.
 */
package com.walletconnect;

public final class IndexedListView extends AbstractIndexedList<Object> {
    public final ImmutableItemList backingList;

    public IndexedListView(ImmutableItemList immutableList, int i, int i2) {
        super(i, i2);
        this.backingList = immutableList;
    }

    @Override
    public final Object get(int i) {
        return this.backingList.get(i);
    }
}
