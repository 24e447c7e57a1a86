/*
 * Creates daemon threads named prefix-N. N comes from the AtomicLong this class extends, so
 * numbering is thread-safe and starts at 1. Priority defaults to 5, and nonBlocking chooses the
 * NamedThread subclass.
 */
package com.walletconnect;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class PrefixedThreadFactory extends AtomicLong implements ThreadFactory {
    public final String prefix;
    public final int priority;
    public final boolean nonBlocking;

    public PrefixedThreadFactory(String prefix) {
        this(5, prefix, false);
    }

    public PrefixedThreadFactory(int priority,
                           String prefix,
                           boolean nonBlocking) {
        this.priority = priority;
        this.prefix = prefix;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public final Thread newThread(Runnable r) {
        String name = this.prefix + '-' + incrementAndGet();
        Thread t;
        if (this.nonBlocking) {
            t = new NamedThread(r, name);
        } else {
            t = new Thread(r, name);
        }

        t.setPriority(this.priority);
        // Daemon threads do not keep the JVM running once all non-daemon threads have finished.
        t.setDaemon(true);

        return t;
    }

    @Override
    public final String toString() {
        return CodecHelpers.appendBoth(new StringBuilder("RxThreadFactory["), this.prefix, "]");
    }

    /**
     * Adds nothing to Thread; only its runtime class marks threads made with nonBlocking.
     */
    public static final class NamedThread extends Thread {

        public NamedThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
