/*
 * Calls cancel(false) on the held ScheduledFuture whenever onComplete runs, ignoring the
 * TaskException argument, so a run already in progress is not interrupted.
 */
package com.walletconnect;

import java.util.concurrent.ScheduledFuture;

/**
 * Cancels the scheduled future once the task completes.
 */
public final class FutureCancelListener implements CompletionListener {
    public final ScheduledFuture future;

    public FutureCancelListener(ScheduledFuture future){
        this.future = future;
    }

    @Override
    public final void onComplete(TaskException task) {
        future.cancel(false);
    }
}
