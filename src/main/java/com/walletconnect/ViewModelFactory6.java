/*
 * Supplies a new AccountRepository on each get call, built from fifteen dependencies that are each
 * fetched from their own Provider2 at that moment. The constructor only stores the providers, so
 * nothing is created until get runs. get fetches every dependency in field order, then checks the
 * module and each dependency for null, and finally passes the dependencies in the order
 * AccountRepository's constructor takes them.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory6 implements Provider2 {
    /**
     * Read only by the getClass call in get, which fails on a null module; none of its methods are
     * called.
     */
    public final ModuleConfig module;
    public final Provider2<WalletRepository> walletRepositoryProvider;
    public final Provider2<WalletGeneratorRepository> walletGeneratorRepositoryProvider;
    public final Provider2<SecureStorage> localStorageProvider;
    /**
     * Yields the AuthRemote that goes to AccountRepository as its first argument, labelled
     * dataSource.
     */
    public final Provider2<AuthRemote> dataSourceProvider;
    public final Provider2<TokenHeaderInterceptor> tokenHeaderInterceptorProvider;
    public final Provider2<ContactLocal> contactRepositoryProvider;
    public final Provider2<UserRepository> userRepositoryProvider;
    public final Provider2<TokenRemote> tokenRepositoryProvider;
    public final Provider2<DriveRepository> driveRepositoryProvider;
    public final Provider2<VenomStorage> venomStorageProvider;
    public final Provider2<NftRepository> nftRepositoryProvider;
    public final Provider2<SelectedWalletRepository> selectedWalletRepositoryProvider;
    public final Provider2<BrowserHistoryDao> browserHistoryDaoProvider;
    /**
     * Yields a ConfigProvider, which get checks and passes under the label savedDAppsDao.
     */
    public final Provider2<ConfigProvider> savedDAppsDaoProvider;
    public final Provider2<WalletConnectRepository> walletConnectRepositoryProvider;

    /**
     * Parameters follow the field order, which differs from the argument order of the
     * AccountRepository constructor used in get.
     */
    public ViewModelFactory6(ModuleConfig module, Provider2<WalletRepository> provider2, Provider2<WalletGeneratorRepository> provider22, Provider2<SecureStorage> provider23, Provider2<AuthRemote> provider24, Provider2<TokenHeaderInterceptor> provider25, Provider2<ContactLocal> provider26, Provider2<UserRepository> provider27, Provider2<TokenRemote> provider28,
            Provider2<DriveRepository> provider29, Provider2<VenomStorage> provider210, Provider2<NftRepository> provider211, Provider2<SelectedWalletRepository> provider212, Provider2<BrowserHistoryDao> provider213, Provider2<ConfigProvider> provider214, Provider2<WalletConnectRepository> provider215) {
        this.module = module;
        this.walletRepositoryProvider = provider2;
        this.walletGeneratorRepositoryProvider = provider22;
        this.localStorageProvider = provider23;
        this.dataSourceProvider = provider24;
        this.tokenHeaderInterceptorProvider = provider25;
        this.contactRepositoryProvider = provider26;
        this.userRepositoryProvider = provider27;
        this.tokenRepositoryProvider = provider28;
        this.driveRepositoryProvider = provider29;
        this.venomStorageProvider = provider210;
        this.nftRepositoryProvider = provider211;
        this.selectedWalletRepositoryProvider = provider212;
        this.browserHistoryDaoProvider = provider213;
        this.savedDAppsDaoProvider = provider214;
        this.walletConnectRepositoryProvider = provider215;
    }

    @Override
    public final Object get() {
        // Every provider is called before any check, so a provider returning null is reported only
        // after all fifteen have run; the first null in check order names its parameter in the
        // exception.
        WalletRepository walletRepository = this.walletRepositoryProvider.get();
        WalletGeneratorRepository walletGeneratorRepository = this.walletGeneratorRepositoryProvider.get();
        SecureStorage localStorage = this.localStorageProvider.get();
        AuthRemote dataSource = this.dataSourceProvider.get();
        TokenHeaderInterceptor tokenHeaderInterceptor = this.tokenHeaderInterceptorProvider.get();
        ContactLocal contactRepository = this.contactRepositoryProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        TokenRemote tokenRepository = this.tokenRepositoryProvider.get();
        DriveRepository driveRepository = this.driveRepositoryProvider.get();
        VenomStorage venomStorage = this.venomStorageProvider.get();
        NftRepository nftRepository = this.nftRepositoryProvider.get();
        SelectedWalletRepository selectedWalletRepository = this.selectedWalletRepositoryProvider.get();
        BrowserHistoryDao browserHistoryDao = this.browserHistoryDaoProvider.get();
        ConfigProvider savedDAppsDao = this.savedDAppsDaoProvider.get();
        WalletConnectRepository walletConnectRepository = this.walletConnectRepositoryProvider.get();
        // Throws NullPointerException on a null module, after all dependencies have already been
        // fetched.
        this.module.getClass();
        // checkNotNullParameter throws with the given name, so these labels show which provider
        // returned null.
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        Intrinsics.checkNotNullParameter(walletGeneratorRepository, "walletGeneratorRepository");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(tokenHeaderInterceptor, "tokenHeaderInterceptor");
        Intrinsics.checkNotNullParameter(contactRepository, "contactRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        Intrinsics.checkNotNullParameter(driveRepository, "driveRepository");
        Intrinsics.checkNotNullParameter(venomStorage, "venomStorage");
        Intrinsics.checkNotNullParameter(nftRepository, "nftRepository");
        Intrinsics.checkNotNullParameter(selectedWalletRepository, "selectedWalletRepository");
        Intrinsics.checkNotNullParameter(browserHistoryDao, "browserHistoryDao");
        Intrinsics.checkNotNullParameter(savedDAppsDao, "savedDAppsDao");
        Intrinsics.checkNotNullParameter(walletConnectRepository, "walletConnectRepository");
        // Arguments follow AccountRepository's own order, from dataSource to venomStorage, not the
        // field order; any change to that constructor must be matched here position by position.
        return new AccountRepository(dataSource, browserHistoryDao, savedDAppsDao, tokenHeaderInterceptor, localStorage, contactRepository, driveRepository, nftRepository, selectedWalletRepository, tokenRepository, userRepository, walletConnectRepository, walletGeneratorRepository, walletRepository, venomStorage);
    }
}
