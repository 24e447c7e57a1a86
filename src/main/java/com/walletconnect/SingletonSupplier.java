/*
 * Holds one shared supplier. A ConfigSource feeds a ConfigProvider, which is wrapped by
 * CoroutineLauncher.memoize, and get delegates to that wrapped provider.
 */
package com.walletconnect;

public final class SingletonSupplier implements Provider3 {
    /**
     * The chain is built once, when this class initializes.
     */
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public final Provider3 provider;

    public SingletonSupplier() {
        ConfigSource source = new ConfigSource();
        ConfigProvider upstream = new ConfigProvider(source);
        this.provider = CoroutineLauncher.memoize(upstream);
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }
}
