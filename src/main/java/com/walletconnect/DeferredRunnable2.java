/*
 * Runnable that keeps the ResourceKey passed at construction as callback; the Dispatcher argument
 * is not stored.
 */
package com.walletconnect;

public final class DeferredRunnable2 implements Runnable {
    public final ResourceKey callback;

    public DeferredRunnable2(Dispatcher dispatcher, ResourceKey proto) {
        this.callback = proto;
    }

    @Override // java.lang.Runnable
    public final void run() {
        throw null;
    }
}
