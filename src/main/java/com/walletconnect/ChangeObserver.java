/*
 * Content observer without a handler that increments the shared ObserverCounter.count on every
 * change notification.
 */
package com.walletconnect;

import android.database.ContentObserver;

public final class ChangeObserver extends ContentObserver {
    public ChangeObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean unused) {
        ObserverCounter.count.incrementAndGet();
    }
}
