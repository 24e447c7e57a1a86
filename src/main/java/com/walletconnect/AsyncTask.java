/*
 * Runs a callable once, either inline on the constructing thread or on a shared thread pool, and
 * stores its outcome as a single TaskResult. Both paths end in setResult, which accepts only the
 * first result and then posts a DispatchRunnable, given this task, to a main-looper Handler.
 * Success values and thrown failures both arrive as a TaskResult, so callers never see the
 * callable's exception directly.
 */
package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class AsyncTask<T> {

    /**
     * Shared by every AsyncTask; a cached pool reuses idle threads and creates new ones when none
     * are free.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public final LinkedHashSet successListeners;
    public final LinkedHashSet errorListeners;
    public final Handler handler;

    /**
     * Null until setResult runs; volatile so a value written on a pool thread is visible on the
     * main thread.
     */
    public volatile TaskResult<T> result;

    public final class ResultFutureTask extends FutureTask<TaskResult<T>> {
        public ResultFutureTask(Callable<TaskResult<T>> callable) {
            super(callable);
        }

        @Override
        public final void done() {
            // A cancelled future has no result, and get() would throw CancellationException, so
            // nothing is stored.
            if (isCancelled()) {
                return;
            }
            try {
                // done() runs only after the callable has finished, so get() returns at once; an
                // exception from the callable comes out as ExecutionException and is wrapped
                // below.
                setResult((TaskResult) get());
            } catch (InterruptedException | ExecutionException e) {
                setResult(new TaskResult<>(e));
            }
        }
    }

    public AsyncTask() {
        throw null;
    }

    public AsyncTask(Callable<TaskResult<T>> callable, boolean runSynchronously) {
        this.successListeners = new LinkedHashSet<>(1);
        this.errorListeners = new LinkedHashSet<>(1);
        // Bound to the main looper, so the posted notifier runs on the UI thread whichever thread
        // set the result.
        this.handler = new Handler(Looper.getMainLooper());
        this.result = null;
        if (runSynchronously) {
            try {
                // Synchronous path: the callable runs on this thread before the constructor
                // returns, and any Throwable becomes a failed TaskResult.
                setResult(callable.call());
            } catch (Throwable th) {
                setResult(new TaskResult<>(th));
            }
        } else {
            executor.execute(new ResultFutureTask(callable));
        }
    }

    public final void setResult(TaskResult<T> result) {
        // Single assignment: a second call, whether from the inline path or the pool, throws
        // instead of replacing the stored result.
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        // Dispatch is posted rather than run inline, so it happens after setResult returns, on the
        // main thread.
        DispatchRunnable notifier = new DispatchRunnable(2, this);
        Handler handler = this.handler;
        handler.post(notifier);
    }
}
