/*
 * Singleton supplier returning DefaultProvider2's current long value cast to int and boxed; the
 * cast keeps only the low 32 bits.
 */
package com.walletconnect;

import java.util.List;

public final class CountSupplier implements ValueSupplier {

    public static final CountSupplier instance = new CountSupplier();

    @Override
    public final Object get() {
        List list = AppSettings.items;
        return (int) DefaultProvider2.instance.get().getLongValue();
    }
}
