package com.walletconnect;

import dagger.Lazy;

/**
 * Calls the delegate at most once and caches its value. Later get() calls return the cached value
 * without locking.
 */
public final class DoubleCheckProvider<T> implements Provider2<T>, Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider2<T> delegate;

    public static <P extends Provider2<T>, T> Provider2<T> provider(P delegate) {
        // A provider that already caches is returned as is, so it is never wrapped twice.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        return new DoubleCheckProvider<>(delegate);
    }

    public DoubleCheckProvider(Provider2<T> delegate) {
        this.delegate = delegate;
    }

    @Override // com.walletconnect.Provider2
    public final T get() {
        T t = (T) this.instance;
        // Double-checked locking. The volatile field allows the unlocked first read. The second
        // read under the lock stops two threads from both calling the delegate.
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = (T) this.instance;
                if (t == UNINITIALIZED) {
                    t = this.delegate.get();
                    Object result = this.instance;
                    // A value stored while the delegate was running means get() was re-entered
                    if (result != UNINITIALIZED) {
                        // Re-entry that produced the same object is tolerated. A different object
                        // would mean two scoped instances.
                        if (result != t) {
                            throw new IllegalStateException(
                                    "Scoped provider was invoked recursively returning different results: "
                                            + result
                                            + " & "
                                            + t
                                            + ". This is likely due to a circular dependency.");
                        }
                    }
                    this.instance = t;
                    // Null out the reference to the provider. We are never going to need it again, so we can make it
                    // available for GC.
                    this.delegate = null;
                }
            }
        }
        return t;
    }
}
