/*
 * Supplies a boxed Integer narrowed from the proxy's numericValue. Reading AppSettings.values
 * first forces that class's static initialisation, and the list itself is discarded.
 */
package com.walletconnect;

import java.util.List;

public final class AppConstantsProvider implements ValueSupplier {
    public static final AppConstantsProvider INSTANCE = new AppConstantsProvider();

    @Override
    public final Object get() {
        List list = AppSettings.values;
        AddressProxy proxy = DefaultProvider2.instance.get();
        return (int) proxy.numericValue();
    }
}
