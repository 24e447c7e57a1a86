/*
 * Lazy iterator view that casts each element of the wrapped iterator to String and wraps it in a
 * new AddressValue; a non-String element throws ClassCastException.
 */
package com.walletconnect;

import java.util.Iterator;

public final class MappingIterator implements Iterator {

    public final Iterator delegate;

    public MappingIterator(Iterator iterator) {
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return new AddressValue((String) this.delegate.next());
    }
}
