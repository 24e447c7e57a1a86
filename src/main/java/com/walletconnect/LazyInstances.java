/*
 * Holds process-wide scheduler singletons. Each scheduler sits in its own holder class, so it is
 * built only when that holder is first accessed, and a Callable supplier returns it;
 * SchedulerPlugins.initScheduler receives the supplier rather than the instance. WORK and
 * BACKGROUND keep the returned schedulers, and the static block passes the pool and thread
 * suppliers as well.
 */
package com.walletconnect;

import java.util.concurrent.Callable;

public final class LazyInstances {
    /**
     * Static fields and static blocks run in textual order, so WORK and BACKGROUND are set up
     * before the pool and thread suppliers in the block below.
     */
    public static final TaskScheduler WORK = SchedulerPlugins.initScheduler(new WorkSupplier());
    public static final TaskScheduler BACKGROUND = SchedulerPlugins.initScheduler(new BackgroundSupplier());

    /**
     * Initialization-on-demand holder: the JVM runs the nested class's initializer once, on first
     * access to INSTANCE, and makes that step thread-safe.
     */
    public static final class ThreadHolder {
        public static final ThreadScheduler INSTANCE = new ThreadScheduler();
    }

    public static final class BackgroundHolder {
        public static final BackgroundScheduler INSTANCE = new BackgroundScheduler();
    }

    public static final class PoolHolder {
        public static final PoolScheduler INSTANCE = new PoolScheduler();
    }

    public static final class WorkHolder {
        public static final WorkScheduler INSTANCE = new WorkScheduler();
    }

    static {
        SchedulerPlugins.initScheduler(new PoolSupplier());
        int i = SchedulerConfig.flags;
        SchedulerPlugins.initScheduler(new ThreadSupplier());
    }

    /**
     * Each supplier's call() returns the same singleton every time; the first call triggers class
     * initialization of its holder.
     */
    public static final class ThreadSupplier implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() {
            return ThreadHolder.INSTANCE;
        }
    }

    public static final class BackgroundSupplier implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() {
            return BackgroundHolder.INSTANCE;
        }
    }

    public static final class PoolSupplier implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() {
            return PoolHolder.INSTANCE;
        }
    }

    public static final class WorkSupplier implements Callable {
        @Override // java.util.concurrent.Callable
        public final Object call() {
            return WorkHolder.INSTANCE;
        }
    }
}
