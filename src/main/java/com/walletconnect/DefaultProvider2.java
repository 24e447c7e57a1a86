/*
 * A shared Provider3 that builds a ConfigProvider over a new ConfigSource, adapts it with
 * CoroutineLauncher.toProvider, and forwards each get call to it.
 */
package com.walletconnect;

public final class DefaultProvider2 implements Provider3 {
    public static final DefaultProvider2 instance = new DefaultProvider2();
    public final Provider3 delegate;

    public DefaultProvider2() {
        ConfigSource configSource = new ConfigSource();
        ConfigProvider configProvider = new ConfigProvider(configSource);
        delegate = CoroutineLauncher.toProvider(configProvider);
    }

    @Override
    public final ConfigFlags get() {
        // If the delegate returns anything other than ConfigFlags, this cast throws
        // ClassCastException.
        return (ConfigFlags) this.delegate.get();
    }
}
