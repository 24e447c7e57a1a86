/*
 * Implements ExecutorService by casting itself to n64 and calling the same method on that object's
 * e field, passing arguments, results and exceptions through unchanged. An instance that is not an
 * n64 fails with ClassCastException on its first call. Lifecycle methods act on e itself, so
 * shutting this object down shuts e down for any other code holding it. Executor.execute is not
 * defined here and is left to the concrete subclass.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Every call is forwarded to the executor held by the n64 subclass.
public abstract class DelegatingExecutorService implements ExecutorService {

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Waits for e to terminate and returns false if the timeout passes first.
        return ((n64) this).e.awaitTermination(timeout, unit);
    }

    /**
     * toString returns this same text, so the wrapper prints as the executor it forwards to.
     */
    public final String describe() {
        return ((n64) this).e.toString();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        return ((n64) this).e.invokeAll(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return ((n64) this).e.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return ((n64) this).e.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        ((n64) this).e.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        // The list of tasks that never started comes straight from e.
        return ((n64) this).e.shutdownNow();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        return ((n64) this).e.submit(callable);
    }

    @Override
    public final String toString() {
        return describe();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        return ((n64) this).e.submit(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long timeout, TimeUnit unit) throws InterruptedException {
        return ((n64) this).e.invokeAll(collection, timeout, unit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return ((n64) this).e.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Blocks until one task succeeds. TimeoutException and ExecutionException from e reach the
        // caller as they are.
        return ((n64) this).e.invokeAny(collection, timeout, unit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object result) {
        // The returned Future yields result once the runnable completes normally.
        return ((n64) this).e.submit(runnable, result);
    }
}
