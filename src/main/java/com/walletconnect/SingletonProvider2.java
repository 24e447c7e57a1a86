/*
 * Supplies a ConfigValue from a ConfigProvider over a new ConfigSource, wrapped by
 * DoubleCheck.memoize. instance is the shared copy.
 */
package com.walletconnect;

public final class SingletonProvider2 implements Provider3 {

    public final Provider3 provider;

    public static final SingletonProvider2 instance = new SingletonProvider2();

    public SingletonProvider2() {
        final ConfigSource demoConfigSource = new ConfigSource();
        final ConfigProvider configProvider = new ConfigProvider(demoConfigSource);
        final Provider3 doubleCheckProvider = DoubleCheck.memoize(configProvider);
        this.provider = doubleCheckProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the wrapped provider returns anything other than a
        // ConfigValue.
        final ConfigValue configValue = (ConfigValue) provider.get();
        return configValue;
    }
}
