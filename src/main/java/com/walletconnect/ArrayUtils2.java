/*
 * Static array helpers: a byte-array equality test, two hashes over the first n elements of an int
 * or long array, and an iterator over an object array. Each hash starts at n + 1 and folds
 * elements in from index n - 1 down to 0, multiplying by 257 and XOR-ing, so n must not exceed the
 * array length.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayUtils2
{
    /**
     * Identical references, including two nulls, are equal; a single null is not.
     */
    public static boolean arrayEquals(final byte[] array, final byte[] array2) {
        if (array == array2) {
            return true;
        }
        if (array == null || array2 == null) {
            return false;
        }
        if (array.length != array2.length) {
            return false;
        }
        for (int i = 0; i != array.length; ++i) {
            if (array[i] != array2[i]) {
                return false;
            }
        }
        return true;
    }
    
    public static int hashInts(final int n, final int[] array) {
        if (array == null) {
            return 0;
        }
        int hash = n + 1;
        for (int j = n - 1; j >= 0; --j) {
            // For n = 1 and array[0] = 5: hash = 2 * 257 ^ 5 = 514 ^ 5 = 519.
            hash = hash * 257 ^ array[j];
        }
        return hash;
    }
    
    public static int hashLongs(final long[] array, final int n) {
        if (array == null) {
            return 0;
        }
        int hash = n + 1;
        for (int j = n - 1; j >= 0; --j) {
            final long value = array[j];
            // Each long is folded in twice, low 32 bits first and then high 32 bits, so both
            // halves change the hash.
            hash = (((int)value ^ hash * 257) * 257 ^ (int)(value >>> 32));
        }
        return hash;
    }
    
    public static final class ArrayIterator<T> implements Iterator<T>
    {
        public final T[] array;
        public int position;
        
        public ArrayIterator(final T[] array) {
            this.position = 0;
            this.array = array;
        }
        
        @Override
        public final boolean hasNext() {
            return this.position < this.array.length;
        }
        
        @Override
        public final T next() {
            final int position = this.position;
            final T[] array = this.array;
            // Once position reaches the end, next throws with that position; the iterator cannot
            // remove elements.
            if (position != array.length) {
                this.position = position + 1;
                return array[position];
            }
            throw new NoSuchElementException("Out of elements: " + this.position);
        }
        
        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Cannot remove element from an Array.");
        }
    }
}
