/*
 * Singleton supplier that, on every get(), reads the current value from the PrimaryFlags supplier
 * and returns its value().
 */
package com.walletconnect;

import java.util.List;

public final class ChainListProvider implements ValueSupplier {
    public static final ChainListProvider INSTANCE = new ChainListProvider();

    @Override
    public final Object get() {
        List list = AppSettings.entries;
        return ((PrimaryFlagValues) PrimaryFlags.INSTANCE.supplier.get()).value();
    }
}
