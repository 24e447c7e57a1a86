/*
 * Provides one factory class per primitive element type, each creating a zero-filled array of the
 * requested size, plus a helper that wraps any array in an ArrayAccessor together with its class
 * and length. The seven factory fields start null and are never assigned in this class.
 */
package com.walletconnect;

import java.lang.reflect.Array;

public final class ArrayFactoryHolder {

    public BooleanArrayFactory booleanArrayFactory = null;
    public ByteArrayFactory byteArrayFactory = null;
    public ShortArrayFactory shortArrayFactory = null;
    public IntArrayFactory intArrayFactory = null;
    public LongArrayFactory longArrayFactory = null;
    public FloatArrayFactory floatArrayFactory = null;
    public DoubleArrayFactory doubleArrayFactory = null;

    /**
     * Reads the length reflectively, so both primitive and object arrays work; a non-array
     * argument makes Array.getLength throw IllegalArgumentException, and null makes it throw
     * NullPointerException.
     */
    public static ArrayAccessor createArrayAccessor(Object array) {
        int length = Array.getLength(array);
        return new ArrayAccessor(array.getClass(), length, array);
    }

    public static final class BooleanArrayFactory extends ArrayFactoryBase<boolean[]> {
        @Override
        public final Object newArray(int size) {
            // Elements start as false; a negative size throws NegativeArraySizeException, as it
            // does in every factory here.
            return new boolean[size];
        }
    }
    public static final class ByteArrayFactory extends ArrayFactoryBase<byte[]> {
        @Override
        public final Object newArray(int size) {
            return new byte[size];
        }
    }
    public static final class ShortArrayFactory extends ArrayFactoryBase<short[]> {
        @Override
        public final Object newArray(int size) {
            return new short[size];
        }
    }
    public static final class IntArrayFactory extends ArrayFactoryBase<int[]> {
        @Override
        public final Object newArray(int size) {
            return new int[size];
        }
    }
    public static final class LongArrayFactory extends ArrayFactoryBase<long[]> {
        @Override
        public final Object newArray(int size) {
            return new long[size];
        }
    }
    public static final class FloatArrayFactory extends ArrayFactoryBase<float[]> {
        @Override
        public final Object newArray(int size) {
            return new float[size];
        }
    }
    public static final class DoubleArrayFactory extends ArrayFactoryBase<double[]> {
        @Override
        public final Object newArray(int size) {
            return new double[size];
        }
    }
}
