/*
 * Hands each incoming frame to an executor. handle wraps the frame, the fallback callbacks and the
 * sink into a HandleTask, together with a reference to this dispatcher whose fields stay fixed
 * after construction, and returns without waiting.
 */
package com.walletconnect;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TaskExecutingDispatcher implements ResultHandler {
    /**
     * The logger is named after LogTarget, not after this class.
     */
    public static final Logger LOGGER = Logger.getLogger(LogTarget.class.getName());
    public final Executor executor;
    public final ResourceLookup callbackRegistry;
    public final FrameSink frameSink;
    public final Clock clock;
    public final SyncExecutor errorHandler;

    public TaskExecutingDispatcher(Executor executor, ResourceLookup callbackRegistry, FrameSink frameSink, Clock clock, SyncExecutor errorHandler) {
        this.executor = executor;
        this.callbackRegistry = callbackRegistry;
        this.frameSink = frameSink;
        this.clock = clock;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void handle(FrameData frameData, Callbacks fallbackRegistry, Sink sink) {
        this.executor.execute(new HandleTask(this, sink, frameData, fallbackRegistry));
    }
}
