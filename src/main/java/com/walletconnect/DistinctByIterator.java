/*
 * Lazily yields the elements of a source iterator, skipping any whose key from the selector has
 * already been seen, so only the first element for each key passes.
 */
package com.walletconnect;

import java.util.HashSet;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.AbstractIterator;

public final class DistinctByIterator<T, K> extends AbstractIterator<T> {
    public final Function1<T, K> keySelector;
    public final Iterator<T> source;
    public final HashSet<K> seenKeys = new HashSet<>();

    public DistinctByIterator(Iterator<? extends T> source, Function1<? super T, ? extends K> keySelector) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(keySelector, "keySelector");
        this.source = (Iterator<T>) source;
        this.keySelector = (Function1<T, K>) keySelector;
    }

    @Override
    public final void computeNext() {
        while (this.source.hasNext()) {
            T next = this.source.next();
            K invoke = this.keySelector.invoke(next);
            // HashSet.add returns false for a key already seen, so with keys a, b, a the third
            // element is skipped. Keys stay in the set for the iterator's whole life.
            if (this.seenKeys.add(invoke)) {
                setNext(next);
                return;
            }
        }
        done();
    }
}
