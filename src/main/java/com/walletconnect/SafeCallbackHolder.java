/*
 * Forwards a cancellation to a listener on an executor, unless the task completes first.
 * onComplete clears the listener under the lock. onFailure acts only on canceled exceptions: it
 * checks the listener under the same lock and, if the listener is still set, posts a
 * CallbackRunnable of kind 2 to the executor.
 */
package com.walletconnect;

import java.util.concurrent.Executor;

public final class SafeCallbackHolder implements ResultCallback3 {
    public final Executor executor;
    public final Object lock = new Object();
    public CanceledListener listener;

    public SafeCallbackHolder(Executor executor, CanceledListener canceledListener) {
        this.executor = executor;
        this.listener = canceledListener;
    }

    @Override
    public final void onComplete() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public final void onFailure(TaskException taskException) {
        if (taskException.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CallbackRunnable(2, this));
        }
    }
}
