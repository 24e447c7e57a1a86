/*
 * Reads and writes primitive values at raw offsets inside an object through sun.misc.Unsafe.
 * Floats and doubles travel as their int and long bit patterns, while booleans and single bytes go
 * through MemoryUtil helpers picked by the platform's byte order.
 */
package com.walletconnect;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object target, long offset) {
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        // A boolean is written as the byte 1 or 0 through the same byte-order branch as putByte.
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(target, offset, value);
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        // doubleToLongBits writes every NaN as one canonical bit pattern, so NaN payloads are not
        // preserved; putFloat does the same through floatToIntBits.
        this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        return MemoryUtil.IS_BIG_ENDIAN ? MemoryUtil.getBooleanBigEndian(target, offset) : MemoryUtil.getBooleanLittleEndian(target, offset);
    }
}
