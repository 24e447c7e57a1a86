/*
 * Each get call returns the current value of the DefaultListFlags held by DefaultListProvider's
 * singleton delegate, read at that moment.
 */
package com.walletconnect;

import java.util.List;

public final class DefaultListSupplier implements ValueSupplier {
    public static final DefaultListSupplier INSTANCE = new DefaultListSupplier();

    @Override // com.walletconnect.ValueSupplier
    public final Object get() {
        List entries = SupplierRegistry.entries;
        return ((DefaultListFlags) DefaultListProvider.INSTANCE.delegate.get()).getValue();
    }
}
