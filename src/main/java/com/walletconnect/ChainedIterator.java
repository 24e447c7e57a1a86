/*
 * Chains two iterators into one and wraps each element in an AddressValue.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Yields the integer keys as strings first, then the string keys.
public final class ChainedIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ChainedIterator(Iterator it, Iterator it2) {
        this.first = it;
        this.second = it2;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // The casts require first to yield Integers and second to yield Strings, or
        // ClassCastException is thrown. With first [7] and second ["a"], successive calls return
        // AddressValue("7"), then AddressValue("a"), then throw NoSuchElementException.
        Iterator it = this.first;
        if (it.hasNext()) {
            return new AddressValue(((Integer) it.next()).toString());
        }
        Iterator it2 = this.second;
        if (it2.hasNext()) {
            return new AddressValue((String) it2.next());
        }
        throw new NoSuchElementException();
    }
}
