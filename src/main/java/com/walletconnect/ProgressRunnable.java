/*
 * Wraps a call that passes a stored long value to the holder's listener as progress when run, so
 * any executor or queue can deliver it later.
 */
package com.walletconnect;

public final class ProgressRunnable implements Runnable {
    public final ResponseDispatcher.ResponseHolder responseHolder;
    public final long val$delay;

    public ProgressRunnable(ResponseDispatcher.ResponseHolder responseHolder, long j) {
        this.responseHolder = responseHolder;
        this.val$delay = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int sdkInt = DeviceInfo.sdkInt;
        this.responseHolder.listener.onProgress(this.val$delay);
    }
}
