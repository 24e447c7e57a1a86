/*
 * Caches one computed value per Class in a ConcurrentHashMap, and getOrCompute runs the compute
 * function only when the key is missing.
 */
package com.walletconnect;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClassCache<V> extends ByteUtils {
    public final Function1<Class<?>, V> compute;
    public final ConcurrentHashMap<Class<?>, V> cache;

    public ClassCache(final Function1<? super Class<?>, ? extends V> compute) {
        super();
        Intrinsics.checkNotNullParameter(compute, "compute");
        this.compute = (Function1<Class<?>, V>) (Function1) compute;
        this.cache = new ConcurrentHashMap<>();
    }

    public final V getOrCompute(final Class<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ConcurrentHashMap cache = this.cache;
        Object value = cache.get(key);
        // On a miss, compute runs and putIfAbsent keeps whichever value was stored first. If
        // another thread stored its value first, that value is returned, so every caller gets one
        // value per key even if compute ran twice. A null from compute is rejected by
        // ConcurrentHashMap with NullPointerException.
        if (value == null) {
            value = compute.invoke(key);
            Object res = cache.putIfAbsent(key, value);
            if (res != null) {
                value = res;
            }
        }

        return (V) value;
    }
}
