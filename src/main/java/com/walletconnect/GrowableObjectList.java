/*
 * Array-backed list of objects that grows by about half when full, with one shared EMPTY instance.
 * Every mutator calls ensureMutable first, then changes array and size and bumps modCount.
 * Elements live at indexes 0 to size-1, and any spare array slots lie beyond them.
 */
package com.walletconnect;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableObjectList extends AbstractProtoList implements RandomAccess {
    public static final GrowableObjectList EMPTY;
    public Object[] array;
    /**
     * Count of live elements, and the index where the one-argument add places the next one.
     */
    public int size;

    public GrowableObjectList(Object[] array, int i, boolean z) {
        super(z);
        this.array = array;
        this.size = i;
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.array;
        if (i == objArr.length) {
            // New capacity is (size*3)/2+1, so 10 grows to 16 and an empty array grows to 1; the
            // +1 is what makes growth from zero possible.
            this.array = Arrays.copyOf(objArr, (i * 3) / 2 + 1);
        }
        Object[] objArr2 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        modCount++;
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(MessageJoiner.join("Index:", i, ", Size:", this.size));
        }
    }

    @Override // java.util.List
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int i) {
        // The requested capacity must hold every current element, and the copy is built with the
        // true flag whatever this list was built with.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new GrowableObjectList(Arrays.copyOf(this.array, i), this.size, true);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj = objArr[i];
        int i2 = this.size;
        // Elements after i shift left by one; removing the last element needs no copy.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, i2 - i - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        modCount++;
        return obj2;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.size;
    }

    @Override
    public final void add(int i, Object obj) {
        int i2;
        ensureMutable();
        if (i < 0 || i > (i2 = this.size)) {
            throw new IndexOutOfBoundsException(MessageJoiner.join("Index:", i, ", Size:", this.size));
        }
        Object[] objArr = this.array;
        // With room left, the tail shifts right in place. When the array is full, a larger array
        // is filled in two copies that leave a gap at i.
        if (i2 < objArr.length) {
            System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
        } else {
            Object[] objArr2 = new Object[Arithmetic.mulDivAdd(i2, 3, 2, 1)];
            System.arraycopy(objArr, 0, objArr2, 0, i);
            System.arraycopy(this.array, i, objArr2, i + 1, this.size - i);
            this.array = objArr2;
        }
        this.array[i] = obj;
        this.size++;
        modCount++;
    }

    static {
        // Created with a zero-length array and the false flag, whereas mutableCopyWithCapacity
        // passes true for its copies.
        GrowableObjectList growableObjectList = new GrowableObjectList(new Object[0], 0, false);
        EMPTY = growableObjectList;
    }
}
