package com.walletconnect;

import java.util.List;

public final class WalletSupplier implements ValueSupplier {

    public static final WalletSupplier INSTANCE = new WalletSupplier();

    @Override
    public final Object get() {
        // reading the field makes sure FlagDefinitions is initialized
        List definitions = FlagDefinitions.ALL;
        // The supplier must yield FeatureValues; any other type fails with a ClassCastException.
        return ((FeatureValues)FeatureSettings.instance.supplier.get()).getValue();
    }
}
