/*
 * Records the current time with an id from the store's idProvider while holding the store's lock,
 * so writes through the same store run one at a time; call always returns null.
 */
package com.walletconnect;

import java.util.concurrent.Callable;

public final class TimestampWriter implements Callable {
    public final TimestampStore owner;

    public TimestampWriter(TimestampStore timestampStore) {
        this.owner = timestampStore;
    }

    @Override
    public final Object call() {
        TimestampStore timestampStore = this.owner;
        synchronized (timestampStore) {
            timestampStore.store.get().record(System.currentTimeMillis(), timestampStore.idProvider.get().getId());
            return null;
        }
    }
}
