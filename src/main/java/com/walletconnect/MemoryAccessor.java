/*
 * Abstract base for memory access operations, with two shared static accessor instances created
 * once at class load.
 */
package com.walletconnect;

public abstract class MemoryAccessor {
    public static final ProtoListFieldSchema NATIVE_ACCESSOR = new ProtoListFieldSchema();
    public static final AndroidMemoryAccessor ANDROID_ACCESSOR = new AndroidMemoryAccessor();

    public abstract void getLong(Object target, long offset);

    public abstract void compareAndSwapObject(long offset, Object target, Object other);
}
