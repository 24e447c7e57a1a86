/*
 * Singleton Provider2 that returns the static ProvidersModule.dependency and throws
 * NullPointerException if that is still null when requested.
 */
package com.walletconnect;

public final class ColorStateProvider implements Provider2 {

    public static final class Holder {
        public static final ColorStateProvider INSTANCE = new ColorStateProvider();
    }

    @Override
    public final Object get() {
        Dependency provides = ProvidersModule.dependency;
        if (provides == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provides;
    }
}
