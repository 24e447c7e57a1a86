/*
 * Completion record for a task; its completed flag, result and exception are guarded by one lock.
 * isSuccessful is true only after completion with no exception. notifyCompletion flushes the
 * listener queue only once the task is completed.
 */
package com.walletconnect;

public final class TaskCompletion<ResultT> {

    public final Object lock = new Object();

    public final ListenerQueue completionSignal = new ListenerQueue();

    public boolean completed;

    public Object result;
    public Exception exception;

    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.lock) {
            if (this.completed && this.exception == null) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    public final void notifyCompletion() {
        synchronized (this.lock) {
            // Before completion there is nothing to report, so listeners stay queued.
            if (!this.completed) {
                return;
            }
        }
        // Listeners are notified outside the lock
        this.completionSignal.flush(this);
    }
}
