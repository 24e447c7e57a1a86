/*
 * Base for accessors that subclasses implement on the shared Unsafe. Each get reads, and each put
 * writes, a primitive of the named type at an object and an offset given by the caller. Byte has
 * only a put here.
 */
package com.walletconnect;

import sun.misc.Unsafe;

// Reads and writes primitive values through sun.misc.Unsafe.
public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(final Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean getBoolean(Object source, long sourceOffset);

    public abstract void putBoolean(Object target, long sourceOffset, boolean value);

    public abstract void putByte(Object target, long sourceOffset, byte value);

    public abstract float getFloat(Object source, long sourceOffset);

    public abstract void putFloat(Object target, long sourceOffset, float value);

    public abstract double getDouble(Object source, long sourceOffset);

    public abstract void putDouble(Object target, long sourceOffset, double value);
}
