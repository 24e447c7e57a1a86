/*
 * Wraps a spliterator so that only elements passing predicate reach the consumer. The wrapper acts
 * as its own Consumer, catching each source element in current before testing it.
 */
package com.walletconnect;

import java.util.Comparator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class FilteringSpliterator<T> implements Spliterator<T>, Consumer<T> {
    public final Spliterator<T> source;
    public final Predicate<? super T> predicate;
    /**
     * Holds only the element under test, and is cleared after each test so no reference is kept.
     */
    public T current;

    public FilteringSpliterator(Spliterator<T> delegate, Predicate<? super T> predicate) {
        this.source = delegate;
        this.predicate = predicate;
        this.current = null;
    }

    @Override
    public final void accept(T t) {
        current = t;
    }

    @Override
    public final boolean tryAdvance(Consumer<? super T> action) {
        // Pulls source elements until one passes, so a single call may consume many; it returns
        // false only when the source is exhausted.
        while (source.tryAdvance(this)) {
            try {
                T t = current;
                if (predicate.test(t)) {
                    action.accept(t);
                    return true;
                }
            } finally {
                current = null;
            }
        }
        return false;
    }

    @Override
    public final Spliterator<T> trySplit() {
        Spliterator<T> trySplit = source.trySplit();
        return trySplit == null ? null : new FilteringSpliterator<>(trySplit, predicate);
    }

    @Override
    public final long estimateSize() {
        // The filtered count is unknown, so half the source's estimate is reported.
        return source.estimateSize() / 2;
    }

    @Override
    public final Comparator<? super T> getComparator() {
        return source.getComparator();
    }

    @Override
    public final int characteristics() {
        // Keeps only the flags that stay true after elements are dropped; SIZED and SUBSIZED are
        // cleared because the count changes.
        return source.characteristics() & (Spliterator.DISTINCT | Spliterator.SORTED | Spliterator.ORDERED | Spliterator.NONNULL);
    }
}
