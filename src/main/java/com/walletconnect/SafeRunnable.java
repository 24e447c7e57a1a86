/*
 * Adapts a plain Runnable to SafeTask; execute runs the wrapped task on the calling thread.
 */
package com.walletconnect;

public final class SafeRunnable extends SafeTask {
    public final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // com.walletconnect.SafeTask
    public final void execute() {
        this.runnable.run();
    }
}
