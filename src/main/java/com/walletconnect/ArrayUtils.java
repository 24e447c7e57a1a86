/*
 * Static helpers that copy and join byte arrays, hash primitive arrays, and iterate over an object
 * array without removal. Every hash method works the same way: seed with length + 1, walk the
 * elements from last to first, and set code = code * 257 ^ element, where the multiply happens
 * before the XOR. A null array hashes to 0.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayUtils {

    /**
     * Returns null for null input. Otherwise it returns a new array with the same bytes, so a
     * later write to either array leaves the other unchanged.
     */
    public static byte[] cloneBytes(byte[] array) {
        return array == null ? null : (byte[]) array.clone();
    }

    /**
     * When array2 is null, the result is a copy of array1, or null if array1 is null. Otherwise
     * array1 must be non-null, and the result holds array1's bytes followed by array2's.
     */
    public static byte[] concatBytes(byte[] array1, byte[] array2) {
        if (array2 == null) {
            return ArrayUtils.cloneBytes(array1);
        }
        byte[] array = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, array, 0, array1.length);
        System.arraycopy(array2, 0, array, array1.length, array2.length);
        return array;
    }

    /**
     * Returns exactly end - start bytes copied from start onward; bytes past the source's end stay
     * zero. For example, a 4-byte array with start 2 and end 6 gives two copied bytes, then two
     * zeros. start must lie between 0 and array.length. start 5 with end 3 throws with the message
     * "5 > 3".
     */
    public static byte[] copyBytesRange(byte[] array, int start, int end) {
        int length = end - start;
        if (length < 0) {
            StringBuffer sb = new StringBuffer(String.valueOf(start));
            sb.append(" > ");
            sb.append(end);
            throw new IllegalArgumentException(sb.toString());
        }
        byte[] copy = new byte[length];
        System.arraycopy(array, start, copy, 0, Math.min(array.length - start, length));
        return copy;
    }

    /**
     * Hashes only the first length elements. For example, {3} with length 1 gives (2 * 257) ^ 3 =
     * 513.
     */
    public static int hashIntArrayRange(int length, int[] array) {
        if (array == null) {
            return 0;
        }
        int code = length + 1;
        while ((--length) >= 0) {
            code = code * 257 ^ array[length];
        }
        return code;
    }

    public static int hashByteArray(byte[] b) {
        if (b == null) {
            return 0;
        }
        int i = b.length;
        int code = i + 1;
        while ((--i) >= 0) {
            code = code * 257 ^ b[i];
        }
        return code;
    }

    public static int hashIntArray(int[] i) {
        if (i == null) {
            return 0;
        }
        int j = i.length;
        int code = j + 1;
        while ((--j) >= 0) {
            code = code * 257 ^ i[j];
        }
        return code;
    }

    public static int hashLongArrayRange(long[] array, int length) {
        if (array == null) {
            return 0;
        }
        int value = length + 1;
        while ((--length) >= 0) {
            long element = array[length];
            value = (value * 257 ^ ((int) element)) * 257 ^ ((int) (element >>> 32));
        }
        return value;
    }

    /**
     * Only the low 8 bits of each element are mixed in, so 0x0102 contributes 2.
     */
    public static int hashShortArray(short[] array) {
        if (array == null) {
            return 0;
        }
        int index = array.length;
        int h = index + 1;
        while ((--index) >= 0) {
            h = h * 257 ^ ((int) (array[index] & 255));
        }
        return h;
    }

    /**
     * Combines row hashes as result * 257 + row hash. A null row adds 0, and an empty matrix gives
     * 0. keys itself must be non-null.
     */
    public static int hashShortMatrix(short[][] keys) {
        int result = 0;
        for (int index = 0; index != keys.length; index++) {
            result = result * 257 + hashShortArray(keys[index]);
        }
        return result;
    }

    /**
     * position is public and advances by one on each next(). remove() always throws.
     */
    public static final class ArrayIterator<T> implements Iterator<T> {
        public int position = 0;
        public final T[] array;

        public ArrayIterator(T[] array) {
            this.array = array;
        }

        @Override
        public final boolean hasNext() {
            return position < array.length;
        }

        @Override
        public final T next() {
            if (position != array.length) {
                return array[position++];
            } else {
                throw new NoSuchElementException("Out of elements: " + position);
            }
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Cannot remove element from an Array.");
        }
    }

}
