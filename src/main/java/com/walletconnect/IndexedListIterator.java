/*
 * Walks a ReadOnlyList in both directions with a cursor that sits between elements. next returns
 * the element at the cursor and then advances it, while previous moves the cursor back first and
 * returns that element. The size is read once at construction, so the bounds checks ignore later
 * changes to the list.
 */
package com.walletconnect;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends BaseListIterator {
    public final int size;
    public int index;
    public final ReadOnlyList list;

    public IndexedListIterator(ReadOnlyList list, int index) {
        int size = list.size();
        // ErrorMapper validates the start index against the size before any field is set.
        ErrorMapper.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final boolean canMoveForward() {
        return this.index < this.size;
    }

    public final boolean canMoveBackward() {
        return this.index > 0;
    }

    public final Object moveForward() {
        if (!canMoveForward()) {
            throw new NoSuchElementException();
        } else {
            // Post-increment: with size 3 and index 2, this returns element 2 and leaves index 3,
            // after which hasNext is false.
            return this.list.get(this.index++);
        }
    }

    public final Object moveBackward() {
        if (!canMoveBackward()) {
            throw new NoSuchElementException();
        } else {
            // Pre-decrement: from index 3 this returns element 2 and leaves index 2, so nextIndex
            // is 2 and previousIndex is 1.
            return this.list.get(--this.index);
        }
    }

    @Override
    public final boolean hasNext() {
        boolean canMoveForward;
        canMoveForward = canMoveForward();
        return canMoveForward;
    }

    @Override
    public final boolean hasPrevious() {
        boolean canMoveBackward;
        canMoveBackward = canMoveBackward();
        return canMoveBackward;
    }

    @Override
    public final Object next() {
        Object moveForward;
        moveForward = moveForward();
        return moveForward;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        Object moveBackward;
        moveBackward = moveBackward();
        return moveBackward;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }
}
