package com.walletconnect;

import java.util.List;

public final class ConfigSupplier implements ValueSupplier {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        // reading the list makes sure the settings class is initialized
        List list = AppSettings.items;
        // Nothing is cached here, so each call reads the flag again.
        return FlagSupplier.INSTANCE.get().value();
    }
}
