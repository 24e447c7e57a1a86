/*
 * Provider that builds a new DashboardRepositoryImpl on each get call from four injected
 * providers. The module config is held, but get only checks that it is not null.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardViewModelProvider implements Provider2 {
    public final Provider2<CollectionSettingDao> collectionSettingsDaoProvider;
    public final Provider2<LocalStorage> localStorageProvider;
    public final ModuleConfig moduleConfig;
    public final Provider2<RemoteDataSource> remoteDataSourceProvider;
    public final Provider2<RemoteItemApi> remoteItemApiProvider;

    public DashboardViewModelProvider(ModuleConfig moduleConfig, Provider2<RemoteDataSource> provider2, Provider2<RemoteItemApi> provider22, Provider2<LocalStorage> provider23, Provider2<CollectionSettingDao> provider24) {
        this.moduleConfig = moduleConfig;
        this.remoteDataSourceProvider = provider2;
        this.remoteItemApiProvider = provider22;
        this.localStorageProvider = provider23;
        this.collectionSettingsDaoProvider = provider24;
    }

    @Override // com.walletconnect.Provider2
    public final Object get() {
        // All four dependencies are fetched in this order before any check, so a provider that
        // throws stops the call before a repository exists.
        RemoteDataSource remoteDataSource = this.remoteDataSourceProvider.get();
        RemoteItemApi remoteItemApi = this.remoteItemApiProvider.get();
        LocalStorage localStorage = this.localStorageProvider.get();
        CollectionSettingDao collectionSettingDao = this.collectionSettingsDaoProvider.get();
        // getClass is called only so that a null moduleConfig throws NullPointerException here.
        this.moduleConfig.getClass();
        // A null from any provider fails here under the parameter name the repository uses, e.g.
        // dashboardDataSource for the remote data source.
        Intrinsics.checkNotNullParameter(remoteDataSource, "dashboardDataSource");
        Intrinsics.checkNotNullParameter(remoteItemApi, "openSeaDataSource");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        Intrinsics.checkNotNullParameter(collectionSettingDao, "collectionSettingsDao");
        // Nothing is cached, so each get returns a separate repository instance.
        return new DashboardRepositoryImpl(remoteDataSource, remoteItemApi, localStorage, collectionSettingDao);
    }
}
