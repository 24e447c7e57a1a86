/*
 * Executor that runs each command by posting it to an Android Handler.
 */
package com.walletconnect;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        Objects.requireNonNull(command);
        // Handler.post returns false when the handler's looper is exiting, and this is turned into
        // a RejectedExecutionException as the Executor contract expects.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
