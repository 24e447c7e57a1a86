/*
 * Random-access List view over a ChainableList. It forwards size, get and toList to the delegate
 * and creates its own iterators over this view.
 */
package com.walletconnect;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * AbstractList's add, set and remove are not overridden here, so they throw
 * UnsupportedOperationException.
 */
public final class ListWrapper extends AbstractList implements RandomAccess, ChainableList {
    public final ChainableList delegate;

    public ListWrapper(ChainableList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get(int index) {
        // get requires the delegate to be a ChainableArrayList; any other ChainableList makes this
        // cast throw ClassCastException.
        return ((ChainableArrayList) delegate).get(index);
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final ChainableList snapshot() {
        // Returns this same view rather than a separate copy, so the result still reflects the
        // delegate.
        return this;
    }

    @Override
    public final List toList() {
        return delegate.toList();
    }

    @Override
    public final Iterator iterator() {
        return new ListWrapperIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ListWrapperListIterator(this, index);
    }
}
