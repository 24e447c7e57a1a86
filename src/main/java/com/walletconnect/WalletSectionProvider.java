/*
 * Singleton supplier that returns the current value of what WalletSectionFlags' supplier yields,
 * cast to WalletSectionValues.
 */
package com.walletconnect;

import java.util.List;

public final class WalletSectionProvider implements ValueSupplier {
    public static final WalletSectionProvider INSTANCE = new WalletSectionProvider();

    @Override
    public final Object get() {
        List settings = AppSettings.items;
        return ((WalletSectionValues) WalletSectionFlags.INSTANCE.supplier.get()).currentValue();
    }
}
