/*
 * Provider that builds a new WorkerImpl on every get. It first pulls an Executor, an AppContext, a
 * Repository and a SyncExecutor from its four providers, in that order.
 */
package com.walletconnect;

import java.util.concurrent.Executor;

public final class WorkerFactory implements Provider2 {
    public final Provider2<AppContext> contextProvider;
    public final Provider2<Executor> containerProvider;
    public final Provider2<SyncExecutor> repeaterProvider;
    public final Provider2<Repository> workManagerProvider;

    /**
     * Arguments arrive as container, context, work manager, repeater, which differs from the field
     * order, so callers must follow this parameter order.
     */
    public WorkerFactory(Provider2 containerProvider, Provider2 contextProvider, Provider2Impl workManagerProvider, Provider2 repeaterProvider) {
        this.containerProvider = containerProvider;
        this.contextProvider = contextProvider;
        this.workManagerProvider = workManagerProvider;
        this.repeaterProvider = repeaterProvider;
    }

    @Override
    public final Object get() {
        Executor executor = this.containerProvider.get();
        AppContext appContext = this.contextProvider.get();
        Repository repository = this.workManagerProvider.get();
        SyncExecutor scope = this.repeaterProvider.get();
        return new WorkerImpl(executor, appContext, repository, scope);
    }
}
