/*
 * Callable that returns the wrapped TaskSource's current result after converting it with
 * ResultConverter.Companion.
 */
package com.walletconnect;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final TaskSource source;

    public TaskCallable(TaskSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        TaskSource source = this.source;
        ResultConverter.Companion companion = ResultConverter.Companion;
        // getClass serves as a null check, so a null source throws here.
        source.getClass();
        return companion.convert(source.result);
    }
}
