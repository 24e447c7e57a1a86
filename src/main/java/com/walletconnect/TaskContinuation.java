/*
 * Routes a task's outcomes to completionSource. Success, error and cancellation are passed
 * straight on from the calling thread, while a failure is handed to the executor as a
 * FailureRunnable. onComplete throws UnsupportedOperationException.
 */
package com.walletconnect;

import java.util.concurrent.Executor;

public final class TaskContinuation<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, ErrorCallback, OnCanceledListener, ResultCallback3 {
    public final Executor executor;
    public final ContinuationFunction continuation;
    public final ModuleFuture completionSource;

    public TaskContinuation(Executor executor, ContinuationFunction continuation, ModuleFuture completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.completionSource.r(result);
    }

    @Override
    public final void onComplete() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onFailure(TaskException exception) {
        // Failure handling runs wherever the executor schedules it, not necessarily on the thread
        // that reported the failure.
        this.executor.execute(new FailureRunnable(2, this, exception));
    }

    @Override
    public final void onError(Exception exception) {
        this.completionSource.q(exception);
    }

    @Override
    public final void onCancel() {
        this.completionSource.s();
    }
}
