/*
 * Returns what readValue yields from the object supplied by ConfigFlags, which must be a
 * ConfigService or the cast throws. AppSettings.values is read only for its static initialisation.
 */
package com.walletconnect;

import java.util.List;

public final class AppDataProvider implements ValueSupplier {
    public static final AppDataProvider INSTANCE = new AppDataProvider();

    @Override
    public final Object get() {
        List list = AppSettings.values;
        Object config = ConfigFlags.instance.supplier.get();
        return ((ConfigService) config).readValue();
    }
}
