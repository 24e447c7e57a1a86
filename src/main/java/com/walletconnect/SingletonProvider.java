/*
 * Eagerly created shared provider that builds a ConfigProvider over a new ConfigModule, wraps it
 * through ProviderUtils.provider, and returns its values cast to Resettable.
 */
package com.walletconnect;

public final class SingletonProvider implements Provider3 {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final Provider3 delegate;

    public SingletonProvider() {
        ConfigModule configModule = new ConfigModule();
        ConfigProvider configProvider = new ConfigProvider(configModule);
        this.delegate = ProviderUtils.provider(configProvider);
    }

    @Override
    public final Object get() {
        return (Resettable) this.delegate.get();
    }
}
