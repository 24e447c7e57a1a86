/*
 * Hands out one StatefulResource built at class load: a DefaultStatefulResource wrapped in a
 * ConstantProvider and passed through SupplierUtils.memoize, whose result get casts.
 */
package com.walletconnect;

public final class CachedProvider implements Provider3 {
    public final Provider3 delegate;
    public static final CachedProvider INSTANCE = new CachedProvider();

    public CachedProvider() {
        DefaultStatefulResource resource = new DefaultStatefulResource();
        this.delegate = SupplierUtils.memoize(new ConstantProvider(resource));
    }

    @Override
    public final Object get() {
        return (StatefulResource) this.delegate.get();
    }
}
