/*
 * Abstract SimpleQueue that is itself an AtomicInteger and rejects every offer with
 * UnsupportedOperationException.
 */
package com.walletconnect;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class WipSubscriber<T> extends AtomicInteger implements SimpleQueue<T> {

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
