/*
 * Supplies the flag source's current value, cast to int and boxed as an Integer, each time get is
 * called.
 */
package com.walletconnect;

import java.util.List;

public final class CounterSupplier implements ValueSupplier {
    public static final CounterSupplier INSTANCE = new CounterSupplier();

    @Override
    public final Object get() {
        List list = FlagDefinitions.all;
        return Integer.valueOf((int) FlagSource.instance.get().currentValue());
    }
}
