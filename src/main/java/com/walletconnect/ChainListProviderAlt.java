/*
 * Singleton supplier that, on every get(), reads the current value from the SecondaryFlags
 * supplier and returns its value().
 */
package com.walletconnect;

import java.util.List;

public final class ChainListProviderAlt implements ValueSupplier {
    public static final ChainListProviderAlt INSTANCE = new ChainListProviderAlt();

    @Override
    public final Object get() {
        List list = AppSettings.entries;
        return ((SecondaryFlagValues) SecondaryFlags.INSTANCE.supplier.get()).value();
    }
}
