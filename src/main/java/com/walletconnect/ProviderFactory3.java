/*
 * Holds a single implementation found through a service loader when the class first loads. Any
 * Throwable during loading leaves IMPL null, so callers must handle null before asking for
 * providers or registries.
 */
package com.walletconnect;

public abstract class ProviderFactory3 {
    public static final ProviderFactory3 IMPL;

    static {
        ProviderFactory3 providerFactory;
        try {
            providerFactory = ServiceLoaderUtils.loadInstance(ProviderFactoryImpl.class, false);
        } catch (Throwable unused) {
            providerFactory = null;
        }
        IMPL = providerFactory;
    }

    public abstract ProviderResult getProviderFor(Class cls);

    public abstract RegistryResult getRegistryFor(Class cls);
}
