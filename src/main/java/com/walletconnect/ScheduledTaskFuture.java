/*
 * Schedules a task on a TaskScheduler's scheduled executor after a fixed delay, passing along the
 * callback given to schedule.
 */
package com.walletconnect;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFuture implements DelayedTask.Scheduler {
    public final TaskScheduler executor;
    public final Runnable task;
    public final long delay;
    public final TimeUnit unit;

    public ScheduledTaskFuture(TaskScheduler executor, Runnable task, long delay, TimeUnit unit) {
        this.executor = executor;
        this.task = task;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(DelayedTask.Callback listener) {
        TaskScheduler executor = this.executor;
        // Each schedule call wraps the task and listener in a new Billing2 and submits a new run
        // with the stored delay and unit, returning its future so it can be cancelled.
        Billing2 command = new Billing2(executor, this.task, listener, 1);
        return executor.scheduledExecutor.schedule(command, this.delay, this.unit);
    }
}
