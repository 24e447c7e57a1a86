/*
 * Adapts an Android Handler to the Executor interface: each submitted Runnable is posted to that
 * handler's message queue.
 */
package com.walletconnect;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor2 implements Executor {
    public final Handler handler;

    public HandlerExecutor2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
