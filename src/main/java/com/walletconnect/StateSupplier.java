/*
 * Provider3 forwarding get() to a delegate built by oo0.w0 over oa9 and a new StateFlagsImpl;
 * DEFAULT is a shared instance.
 */
package com.walletconnect;

public final class StateSupplier implements Provider3 {
    public static final StateSupplier DEFAULT = new StateSupplier();
    public final Provider3 delegate;

    public StateSupplier() {
        StateFlagsImpl flags = new StateFlagsImpl();
        oa9 instance = new oa9(flags);
        delegate = oo0.w0(instance);
    }

    @Override // com.walletconnect.Provider3
    public final Object get() {
        // Throws ClassCastException if the delegate yields another type.
        return (StateFlags) this.delegate.get();
    }
}
