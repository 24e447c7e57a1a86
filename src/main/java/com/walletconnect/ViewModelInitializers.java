/*
 * A ViewModelProvider.Factory that builds the requested class by calling the factory of the
 * InitializerEntry whose modelClass equals it.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelInitializers implements androidx.lifecycle.ViewModelProvider.Factory {

    public final InitializerEntry<?>[] initializers;

    public ViewModelInitializers(InitializerEntry<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final CloseableCache create(Class cls, ViewModelExtras extras) {
        CloseableCache closeableCache = null;
        // Every entry is checked, so the last match decides. A later match that yields something
        // other than a CloseableCache resets the result to null, and create then throws
        // IllegalArgumentException, as it also does when no entry matches.
        for (InitializerEntry entry : this.initializers) {
            if (Intrinsics.areEqual(entry.modelClass, cls)) {
                Object invoke = entry.factory.invoke(extras);
                if (invoke instanceof CloseableCache) {
                    closeableCache = (CloseableCache) invoke;
                } else {
                    closeableCache = null;
                }
            }
        }
        if (closeableCache != null) {
            return closeableCache;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
