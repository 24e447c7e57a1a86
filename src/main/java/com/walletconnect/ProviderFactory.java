/*
 * Builds data-layer objects on each get call, choosing one of three cases by factoryType. owner
 * and the two Provider2 fields are read as different types in each case. Case 0 yields a
 * CollectionsDataSourceImpl and case 1 a OneInchRepositoryImpl; any other value yields a
 * PendingTransactionsRepositoryImpl. Every call asks both providers again and returns a new
 * object.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderFactory implements Provider2 {
    /**
     * Chooses the branch in get; the owner and providers must have the types that branch casts to,
     * or get throws ClassCastException.
     */
    public final int factoryType;
    public final Object owner;
    public final Provider2 apiProvider;
    public final Provider2 networkProvider;

    public ProviderFactory(Object owner, Provider2 apiProvider, Provider2 networkProvider, int factoryType) {
        this.factoryType = factoryType;
        this.owner = owner;
        this.apiProvider = apiProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object get() {
        DataModule dataModule;
        switch (this.factoryType) {
            case 0: {
                dataModule = (DataModule) this.owner;
                CollectionsService collectionsService = (CollectionsService) this.apiProvider.get();
                AuthStateProvider networkState = (AuthStateProvider) this.networkProvider.get();
                // getClass() here throws only on a null owner; the owner plays no other part in
                // building the result.
                dataModule.getClass();
                Intrinsics.checkNotNullParameter(collectionsService, "api");
                Intrinsics.checkNotNullParameter(networkState, "networkState");
                return new CollectionsDataSourceImpl(collectionsService, networkState);
            }
            case 1: {
                dataModule = (DataModule) this.owner;
                OneInchApi oneInchApi = (OneInchApi) this.apiProvider.get();
                AuthStateProvider networkState = (AuthStateProvider) this.networkProvider.get();
                dataModule.getClass();
                Intrinsics.checkNotNullParameter(oneInchApi, "api");
                Intrinsics.checkNotNullParameter(networkState, "networkState");
                return new OneInchRepositoryImpl(oneInchApi, networkState);
            }
            // Every value other than 0 and 1 lands here, and owner is then read as a ModuleConfig
            // instead of a DataModule.
            default: {
                ModuleConfig moduleConfig = (ModuleConfig) this.owner;
                PendingTransactionDao pendingTransactionDao = (PendingTransactionDao) this.apiProvider.get();
                PendingNftTransactionDao pendingNftTransactionDao = (PendingNftTransactionDao) this.networkProvider.get();
                moduleConfig.getClass();
                Intrinsics.checkNotNullParameter(pendingTransactionDao, "pendingTransactionsDao");
                Intrinsics.checkNotNullParameter(pendingNftTransactionDao, "pendingNftTransactionsDao");
                return new PendingTransactionsRepositoryImpl(pendingTransactionDao, pendingNftTransactionDao);
            }
        }
    }
}
