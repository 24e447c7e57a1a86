/*
 * On each get call, supplies whether the shared ResettableState held in FeatureFlags' delegate
 * reports itself ready.
 */
package com.walletconnect;

import java.util.List;

public final class DefaultProvider implements ValueSupplier {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final Object get() {
        List settings = AppSettings.settings;
        return ((ResettableState) FeatureFlags.INSTANCE.delegate.get()).isReady();
    }
}
