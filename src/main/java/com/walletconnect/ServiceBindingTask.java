/*
 * Makes sure a service is bound before the next task runs. If the service is connected, the task
 * runs at once; if a bind is in progress, the task is queued. Otherwise the task is queued, a new
 * connection is created and a bind starts. If bindService fails, each queued task's listener gets
 * an empty TaskResult and the queue is cleared.
 */
package com.walletconnect;

import java.util.ArrayList;

public final class ServiceBindingTask extends BindingTask {
    public final BindingTask next;
    public final ServiceManager serviceManager;

    public ServiceBindingTask(ServiceManager serviceManager, TaskListener taskListener, BindingTask bindingTask) {
        super(taskListener);
        this.serviceManager = serviceManager;
        this.next = bindingTask;
    }

    @Override // com.walletconnect.BindingTask
    public final void execute() {
        if (this.serviceManager.service != null || this.serviceManager.isBinding) {
            if (this.serviceManager.isBinding) {
                this.serviceManager.logger.log("Waiting to bind to the service.");
                this.serviceManager.pendingTasks.add(this.next);
                return;
            } else {
                this.next.run();
                return;
            }
        }
        this.serviceManager.logger.log("Initiate binding to the service.");
        this.serviceManager.pendingTasks.add(this.next);
        ServiceManager serviceManager = this.serviceManager;
        serviceManager.connection = new ServiceConnectionImpl(serviceManager);
        // isBinding is set before bindService, so tasks that arrive meanwhile are queued instead
        // of starting a second bind.
        this.serviceManager.isBinding = true;
        // Flag 1 is Context.BIND_AUTO_CREATE.
        if (this.serviceManager.context.bindService(this.serviceManager.intent, this.serviceManager.connection, 1)) {
            return;
        }
        this.serviceManager.logger.log("Failed to bind to the service.");
        // Resetting the flag and clearing the queue let a later execute try to bind again.
        this.serviceManager.isBinding = false;
        for (BindingTask bindingTask : (ArrayList<BindingTask>) this.serviceManager.pendingTasks) {
            TaskResult taskResult = new TaskResult();
            TaskListener taskListener = bindingTask.listener;
            if (taskListener != null) {
                taskListener.onResult(taskResult);
            }
        }
        this.serviceManager.pendingTasks.clear();
    }
}
