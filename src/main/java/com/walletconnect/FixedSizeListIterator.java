/*
 * Walks a list by index with a cursor between 0 and size, reading elements through the s field of
 * the pb9 subclass. next reads and then advances, while previous steps back and then reads. add
 * and set always throw UnsupportedOperationException.
 */
package com.walletconnect;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class FixedSizeListIterator extends cd9 implements ListIterator {
    public int cursor;
    public final int size;

    public FixedSizeListIterator(int size, int cursor) {
        // A cursor equal to size is allowed and starts at the end. With size 3 and cursor 3,
        // hasNext is false and previous returns s.get(2).
        if (cursor < 0 || cursor > size) {
            throw new IndexOutOfBoundsException(n99.c(cursor, size, "index"));
        }
        this.size = size;
        this.cursor = cursor;
    }

    @Deprecated
    public final void rejectAdd(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object o) {
        // rejectAdd always throws, so the following throw null is never reached.
        rejectAdd(o);
        throw null;
    }

    @Deprecated
    public final void rejectSet(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        rejectSet(o);
        throw null;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.ListIterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor;
        this.cursor = i + 1;
        return ((pb9) this).s.get(i);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor - 1;
        this.cursor = i;
        return ((pb9) this).s.get(i);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start of the list.
        return this.cursor - 1;
    }
}
