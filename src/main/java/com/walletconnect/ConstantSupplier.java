/*
 * ValueProvider that returns the value given at construction on every get call.
 */
package com.walletconnect;

public final class ConstantSupplier<T> implements ValueProvider<T> {
    public final T value;
    public ConstantSupplier(T value) {
        this.value = value;
    }
    @Override public final T get() {
        return value;
    }
}
