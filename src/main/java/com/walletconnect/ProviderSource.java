package com.walletconnect;

/**
 * Source that can also supply a ProviderHandle.
 */
public interface ProviderSource extends BaseSource {
    ProviderHandle getProvider();
}
