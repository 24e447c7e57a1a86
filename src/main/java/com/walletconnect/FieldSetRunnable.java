/*
 * Defers a single assignment: when run, it stores the captured value into the holder's value
 * field, on whichever thread runs it.
 */
package com.walletconnect;

public final class FieldSetRunnable implements Runnable {

    public final ValueHolders.ValueHolder holder;
    public final Object value;

    public FieldSetRunnable(ValueHolders.ValueHolder valueHolder, Object obj) {
        this.holder = valueHolder;
        this.value = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.value = this.value;
    }
}
