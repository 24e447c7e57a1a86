/*
 * Factory that assembles an NFT repository from five injected providers. Each get call asks every
 * provider for its current value, checks that all five are non-null and builds a fresh
 * NftRepositoryImpl from them, so nothing is cached here. The module object takes no part in the
 * build beyond a null check.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class NftDataSourceProvider implements Provider2 {
    public final ModuleConfig module;
    public final Provider2<RemoteItemApi> openSeaDataSource;
    public final Provider2<VenomDataSource> venomDataSource;
    public final Provider2<NftLocalDataSource> venomNftCollectionsDao;
    public final Provider2<WalletRepository> walletRepository;
    public final Provider2<ClockFactory> clockFactory;

    public NftDataSourceProvider(ModuleConfig module, Provider2<RemoteItemApi> provider, Provider2<VenomDataSource> provider2, Provider2<NftLocalDataSource> provider3, Provider2<WalletRepository> provider4, Provider2<ClockFactory> provider5) {
        this.module = module;
        this.openSeaDataSource = provider;
        this.venomDataSource = provider2;
        this.venomNftCollectionsDao = provider3;
        this.walletRepository = provider4;
        this.clockFactory = provider5;
    }

    @Override
    public final Object get() {
        // Each provider is read once per call, and its result is cast to the type the repository
        // constructor expects; a provider yielding another type fails here with
        // ClassCastException.
        RemoteItemApi openSeaDataSource = (RemoteItemApi) this.openSeaDataSource.get();
        VenomDataSource venomDataSource = (VenomDataSource) this.venomDataSource.get();
        NftLocalDataSource venomNftCollectionsDao = (NftLocalDataSource) this.venomNftCollectionsDao.get();
        WalletRepository walletRepository = (WalletRepository) this.walletRepository.get();
        ClockFactory clockFactory = (ClockFactory) this.clockFactory.get();
        // Calling getClass throws NullPointerException if module is null, and that check is the
        // module's only use here.
        this.module.getClass();
        // Each check throws, naming the value, if its provider returned null, so no repository is
        // built from a missing part.
        Intrinsics.checkNotNullParameter(openSeaDataSource, "openSeaDataSource");
        Intrinsics.checkNotNullParameter(venomDataSource, "venomDataSource");
        Intrinsics.checkNotNullParameter(venomNftCollectionsDao, "venomNftCollectionsDao");
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        Intrinsics.checkNotNullParameter(clockFactory, "clockFactory");
        return new NftRepositoryImpl(openSeaDataSource, venomDataSource, venomNftCollectionsDao, walletRepository, clockFactory);
    }
}
