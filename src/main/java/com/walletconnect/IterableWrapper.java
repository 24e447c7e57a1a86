/*
 * Presents an Iterable as a Kotlin Sequence; each iterator() call asks the iterable for a new
 * iterator, so it can be walked again if the iterable allows that.
 */
package com.walletconnect;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class IterableWrapper implements Sequence<Object> {
    public final Iterable iterable;

    public IterableWrapper(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.iterable.iterator();
    }
}
