/*
 * Wraps a plain Iterator so it can be used where an AbstractIterator is expected, forwarding
 * hasNext and next unchanged; exhaustion and errors come from the wrapped iterator.
 */
package com.walletconnect;

import java.util.Iterator;

public final class IteratorAdapter extends AbstractIterator<Object> {
    public final /* synthetic */ Iterator iterator;

    public IteratorAdapter(Iterator it) {
        this.iterator = it;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // com.walletconnect.AbstractIterator
    public final Object next() {
        return this.iterator.next();
    }
}
