package com.walletconnect;

import java.util.List;

public final class AppVersionProvider2 implements ValueSupplier {
    public static final AppVersionProvider2 INSTANCE = new AppVersionProvider2();

    @Override
    public final Object get() {
        // value unused; only the field read takes place
        List list = SupplierRegistry.entries;
        // The long is narrowed to int, so values outside the int range wrap.
        return (int) DefaultProvider2.INSTANCE.get().longValue();
    }
}
