package com.walletconnect;

import java.util.List;

public final class ConfigSupplier2 implements ValueSupplier {
    public static final ConfigSupplier2 INSTANCE = new ConfigSupplier2();

    @Override
    public final Object get() {
        // reading the field makes sure FlagDefinitions is initialized
        List definitions = FlagDefinitions.ALL;
        // The supplier must yield ConfigValues; any other type fails with a ClassCastException.
        return ((ConfigValues)AppSettings.instance.supplier.get()).getValue();
    }
}
