/*
 * Each get call returns the isEnabled flag of the Resettable held by SingletonProvider's delegate;
 * the boolean is boxed when returned as Object.
 */
package com.walletconnect;

import java.util.List;

public final class FallbackListSupplier implements ValueSupplier {
    public static final FallbackListSupplier INSTANCE = new FallbackListSupplier();

    @Override // com.walletconnect.ValueSupplier
    public final Object get() {
        List entries = SupplierRegistry.entries;
        return ((Resettable) SingletonProvider.INSTANCE.delegate.get()).isEnabled();
    }
}
