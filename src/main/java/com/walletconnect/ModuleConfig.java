package com.walletconnect;

/**
 * The repository module that DataSourceProvider, TokensProvider, NftDataSourceProvider, AuthRepositoryFactory,
 * DashboardViewModelProvider, ViewModelFactory6 and ProviderFactory build for; they only check it is set.
 */
public final class ModuleConfig {
}
