/*
 * A provider that, on each get, builds a new TaskExecutingDispatcher from the values of five
 * injected providers.
 */
package com.walletconnect;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider2 {
    public final ValueProvider<WorkScope> coroutineScopeProvider;
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<IoDispatcher> ioDispatcherProvider;
    public final ValueProvider<ResourceLookup> rxPoolProvider;
    public final ValueProvider<SyncExecutor> schedulerProvider;

    /**
     * The constructor takes its parameters in a different order from the field declarations;
     * matching them by name keeps each provider in the right field.
     */
    public ServiceFactory(ValueProvider executorProvider, ValueProvider rxPoolProvider, WorkScopeFactory coroutineScopeProvider, ValueProvider ioDispatcherProvider, ValueProvider schedulerProvider) {
        this.executorProvider = executorProvider;
        this.rxPoolProvider = rxPoolProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new dispatcher and calls get on all five providers again, so their
        // values are read per call, not cached here.
        return new TaskExecutingDispatcher(this.executorProvider.get(), this.rxPoolProvider.get(), this.coroutineScopeProvider.get(), this.ioDispatcherProvider.get(), this.schedulerProvider.get());
    }
}
