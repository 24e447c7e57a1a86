/*
 * Makes threads from the default factory, wraps each task in SafeRunnable, and names each thread
 * with the prefix followed by the next counter value.
 */
package com.walletconnect;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicLong counter;
    public final String namePrefix;

    public NamedThreadFactory(String str, AtomicLong atomicLong) {
        this.namePrefix = str;
        this.counter = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread threadNewThread = Executors.defaultThreadFactory().newThread(new SafeRunnable(runnable));
        // With prefix "worker-" and a counter at 0, threads are named worker-0, worker-1 and so
        // on; factories given the same AtomicLong share one numbering sequence.
        threadNewThread.setName(this.namePrefix + this.counter.getAndIncrement());
        return threadNewThread;
    }
}
