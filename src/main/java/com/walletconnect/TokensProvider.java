/*
 * Builds a TokenRepositoryImpl from the injected providers each time get is called, with no
 * caching here, so every call yields a new repository and asks each provider again. Seven
 * dependencies are fetched eagerly in get. The wallet repository is handed over as a Lazy, so it
 * is resolved only when the repository asks for it.
 */
package com.walletconnect;

import dagger.Lazy;
import java.util.Objects;

public final class TokensProvider implements Provider2 {
  public final ModuleConfig component;

  public final Provider2<CustomTokenStore> customTokensDao;

  public final Provider2<CoinApiService> tokensDataSource;

  public final Provider2<LocalStorage> localStorage;

  public final Provider2<VenomDataSource> venomDataSource;

  public final Provider2<WalletRepository> walletRepository;

  public final Provider2<RemoteTokenApi> remoteTokensDataSource;

  public final Provider2<TokenContractSyncer> tokenContractsDao;

  public final Provider2<ClockFactory> clockFactory;

  public TokensProvider(ModuleConfig component, Provider2<CustomTokenStore> customTokensDao,
      Provider2<CoinApiService> tokensDataSource, Provider2<LocalStorage> localStorage,
      Provider2<VenomDataSource> venomDataSource,
      Provider2<WalletRepository> walletRepository,
      Provider2<RemoteTokenApi> remoteTokensDataSource,
      Provider2<TokenContractSyncer> tokenContractsDao, Provider2<ClockFactory> clockFactory) {
    this.component = component;
    this.customTokensDao = customTokensDao;
    this.tokensDataSource = tokensDataSource;
    this.localStorage = localStorage;
    this.venomDataSource = venomDataSource;
    this.walletRepository = walletRepository;
    this.remoteTokensDataSource = remoteTokensDataSource;
    this.tokenContractsDao = tokenContractsDao;
    this.clockFactory = clockFactory;
  }

  @Override
  public Object get() {
    // The providers are called in this order, so one that throws stops the build before any later
    // provider is touched.
    CustomTokenStore customTokenStore = customTokensDao.get();
    CoinApiService coinApiService = tokensDataSource.get();
    LocalStorage storage = localStorage.get();
    VenomDataSource nekotonContext = venomDataSource.get();
    Provider2<WalletRepository> walletProvider = walletRepository;
    // The wallet repository is resolved lazily
    Lazy walletLazy;
    // A provider that is already Lazy is passed through unchanged, so it is never wrapped twice.
    // Any other provider is wrapped in DoubleCheckProvider, and requireNonNull makes a null provider fail
    // here rather than later.
    if (walletProvider instanceof Lazy) {
      walletLazy = (Lazy) walletProvider;
    } else {
      walletLazy = new DoubleCheckProvider<>(Objects.requireNonNull(walletProvider));
    }
    RemoteTokenApi remoteTokenApi = remoteTokensDataSource.get();
    TokenContractSyncer tokenContractSyncer = tokenContractsDao.get();
    ClockFactory clock = clockFactory.get();
    // The constructor's argument order differs from the field order, so a new dependency must be
    // placed by the constructor's parameter list, not by the field list.
    return new TokenRepositoryImpl(walletLazy, remoteTokenApi, coinApiService, nekotonContext, customTokenStore, tokenContractSyncer, storage, clock);
  }
}
