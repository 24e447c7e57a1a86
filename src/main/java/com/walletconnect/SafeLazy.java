/*
 * Thread-safe lazy holder that runs its initializer on first read and publishes the result with a
 * compare-and-set on the field q. Threads racing on the first read may each run the initializer,
 * but only the first stored result is kept and returned, and the initializer is dropped once a
 * value is stored.
 */
package com.walletconnect;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
    // Looks the value field up by its name "q"
    @SuppressWarnings("unchecked")
    public static final AtomicReferenceFieldUpdater<SafeLazy<?>, Object> valueUpdater = AtomicReferenceFieldUpdater.newUpdater((Class<SafeLazy<?>>) (Class<?>) SafeLazy.class, Object.class, "q");
    public volatile Function0<? extends T> initializer;
    public volatile Object q;

    @Override
    public final T getValue() {
        Object obj = this.q;
        WalletMapper uninitialized = WalletMapper.UNINITIALIZED_VALUE;
        // Fast path: any value other than the sentinel, including null, is already published.
        if (obj != uninitialized) {
            return (T) obj;
        }
        Function0<? extends T> initializer = this.initializer;
        // A null initializer means another thread already stored the value and cleared it, so q is
        // read below.
        if (initializer != null) {
            T invoke = initializer.invoke();
            AtomicReferenceFieldUpdater<SafeLazy<?>, Object> atomicReferenceFieldUpdater = valueUpdater;
            while (true) {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitialized, invoke)) {
                    this.initializer = null;
                    return invoke;
                } else if (atomicReferenceFieldUpdater.get(this) != uninitialized) {
                    break;
                }
            }
        }
        Object obj2 = this.q;
        return (T) obj2;
    }

    @Override
    public final String toString() {
        // Reports the state without forcing initialization.
        return this.q != WalletMapper.UNINITIALIZED_VALUE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public SafeLazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.q = WalletMapper.UNINITIALIZED_VALUE;
    }
}
