/*
 * Singleton supplier that returns, boxed, whether the value from ProviderSectionFlags' supplier
 * reports itself valid.
 */
package com.walletconnect;

import java.util.List;

public final class ProviderSectionSupplier implements ValueSupplier {
    public static final ProviderSectionSupplier INSTANCE = new ProviderSectionSupplier();

    @Override
    public final Object get() {
        List settings = AppSettings.items;
        return ((Validatable) ProviderSectionFlags.INSTANCE.supplier.get()).isValid();
    }
}
