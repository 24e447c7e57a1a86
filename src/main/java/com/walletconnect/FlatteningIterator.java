/*
 * Yields every value of every nested source in turn: a read-only iterator over the holder's value
 * collection supplies the sources, and each is drained through its own read-only iterator.
 */
package com.walletconnect;

public final class FlatteningIterator extends AbstractIterator<Object> {
    public AbstractIterator current;
    public final AbstractIterator nestedIterators;

    public FlatteningIterator(SourceHolder immutableSource) {
        this.nestedIterators = immutableSource.source.valueCollection().unmodifiableIterator();
        // Starting from the shared empty iterator makes the first next() open the first nested
        // source.
        this.current = IteratorConstants.EMPTY.emptyIterator;
    }

    @Override
    public final boolean hasNext() {
        return this.current.hasNext() || this.nestedIterators.hasNext();
    }

    @Override
    public final Object next() {
        // Advances to the next source only once the current one is used up.
        if (!this.current.hasNext()) {
            this.current = ((IteratorSource) this.nestedIterators.next()).unmodifiableIterator();
        }
        return this.current.next();
    }
}
