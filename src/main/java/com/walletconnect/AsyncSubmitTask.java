/*
 * Wraps a submit step as a Callable: when enabled, it hands a WorkerCall for the request to the
 * client's own executor and returns at once.
 */
package com.walletconnect;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class AsyncSubmitTask implements Callable {
    public final boolean enabled;
    public final WorkerClient client;
    public final TaskRequest request;

    public AsyncSubmitTask(boolean z, WorkerClient workerClient, TaskRequest taskRequest) {
        this.enabled = z;
        this.client = workerClient;
        this.request = taskRequest;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean z = this.enabled;
        TaskRequest taskRequest = this.request;
        WorkerClient workerClient = this.client;
        if (z) {
            // Throws NullPointerException here if the client is null, before anything is queued.
            workerClient.getClass();
            WorkerCall workerCall = new WorkerCall(workerClient, taskRequest);
            ExecutorService defaultExecutor = TaskUtils.executor;
            TaskCompletion taskCompletion = new TaskCompletion<>();
            ExecutorService executorService = workerClient.executorService;
            // Runs the call on the client's executor and completes the task with its result.
            executorService.execute(new TaskRunner(workerCall, executorService, taskCompletion));
        }
        // Returns null in both branches, so a caller waiting on this Callable learns nothing about
        // the queued work; when disabled, nothing is queued.
        return null;
    }
}
