/*
 * Creates view models from fifteen injected dependencies. create compares the requested class
 * against each supported view-model class in turn and constructs the match with its own subset of
 * dependencies. The SavedStateHandle is added for the view models that take it. No branch reuses
 * an instance, so every call builds a new view model; an unsupported class ends in
 * IllegalArgumentException.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory3 implements ViewModelProviderFactory {
    public final Router walletRepository;
    public final LocalStorage balanceRepository;
    public final AuthRepository sessionStore;
    public final AuthRepository keyStore;
    public final ContextRepository cacheSource;
    public final BackupFileRepository resourceProvider;
    public final TokenRepository logger;
    public final UserRepository clockSource;
    public final WalletGeneratorRepository networkSource;
    public final WalletRepository tokenSource;
    public final AuthScreens preferences;
    public final WalkthroughConfiguration eventBus;
    public final DashboardScreens accountRepository;
    public final OnboardingConfiguration settingsStore;
    public final WalletScreens dispatcherProvider;

        /**
         * Each field is set from the parameter of the same name. sessionStore and keyStore share
         * the AuthRepository type, so swapping those two arguments still compiles but hands each
         * view model the other store.
         */
        public ViewModelFactory3(Router walletRepository, LocalStorage balanceRepository, AuthRepository sessionStore, AuthRepository keyStore, ContextRepository cacheSource, BackupFileRepository resourceProvider, TokenRepository logger, UserRepository clockSource, WalletGeneratorRepository networkSource, WalletRepository tokenSource, AuthScreens preferences, WalkthroughConfiguration eventBus, DashboardScreens accountRepository, OnboardingConfiguration settingsStore, WalletScreens dispatcherProvider) {
        this.walletRepository = walletRepository;
        this.sessionStore = sessionStore;
        this.preferences = preferences;
        this.networkSource = networkSource;
        this.balanceRepository = balanceRepository;
        this.tokenSource = tokenSource;
        this.accountRepository = accountRepository;
        this.clockSource = clockSource;
        this.cacheSource = cacheSource;
        this.eventBus = eventBus;
        this.settingsStore = settingsStore;
        this.resourceProvider = resourceProvider;
        this.keyStore = keyStore;
        this.dispatcherProvider = dispatcherProvider;
        this.logger = logger;
    }

    @Override
    public final <T extends CloseableCache> T create(androidx.lifecycle.SavedStateHandle savedState, Class<T> modelClass) {
        // A null savedState fails here, before any view model is built, even when the requested
        // class does not take it.
        Intrinsics.checkNotNullParameter(savedState, "state");
        BaseViewModel viewModel;
        // Class matching is exact, because areEqual uses Class.equals. A subclass of a listed view
        // model is not recognized and falls through to the exception.
        if (Intrinsics.areEqual(modelClass, IntroViewModel.class)) {
            Router walletRepository = this.walletRepository;
            AuthScreens preferences = this.preferences;
            LocalStorage balanceRepository = this.balanceRepository;
            WalkthroughConfiguration eventBus = this.eventBus;
            OnboardingConfiguration settingsStore = this.settingsStore;
            // IntroViewModel is built without savedState, from the router, preferences, storage
            // and the two configurations.
            viewModel = new IntroViewModel(walletRepository, preferences, balanceRepository, eventBus, settingsStore);
        } else if (Intrinsics.areEqual(modelClass, PinViewModel.class)) {
            Router walletRepository = this.walletRepository;
            LocalStorage balanceRepository = this.balanceRepository;
            DashboardScreens accountRepository = this.accountRepository;
            AuthRepository keyStore = this.keyStore;
            AuthScreens preferences = this.preferences;
            ContextRepository cacheSource = this.cacheSource;
            // PinViewModel takes savedState third, right after balanceRepository.
            viewModel = new PinViewModel(walletRepository, balanceRepository, savedState, accountRepository, keyStore, preferences, cacheSource);
        } else if (Intrinsics.areEqual(modelClass, FoundWalletsViewModel.class)) {
            Router walletRepository = this.walletRepository;
            WalletRepository tokenSource = this.tokenSource;
            WalletGeneratorRepository networkSource = this.networkSource;
            AuthScreens preferences = this.preferences;
            WalletScreens dispatcherProvider = this.dispatcherProvider;
            LocalStorage balanceRepository = this.balanceRepository;
            AuthRepository sessionStore = this.sessionStore;
            TokenRepository logger = this.logger;
            ContextRepository cacheSource = this.cacheSource;
            // FoundWalletsViewModel takes nine dependencies with savedState last. This is the only
            // branch that uses dispatcherProvider.
            viewModel = new FoundWalletsViewModel(walletRepository, tokenSource, networkSource, preferences, dispatcherProvider, balanceRepository, sessionStore, logger, cacheSource, savedState);
        } else if (Intrinsics.areEqual(modelClass, ImportWalletsPreviewViewModel.class)) {
            Router walletRepository = this.walletRepository;
            WalletRepository tokenSource = this.tokenSource;
            TokenRepository logger = this.logger;
            WalletGeneratorRepository networkSource = this.networkSource;
            AuthRepository sessionStore = this.sessionStore;
            AuthScreens preferences = this.preferences;
            // ImportWalletsPreviewViewModel also receives savedState last.
            viewModel = new ImportWalletsPreviewViewModel(walletRepository, tokenSource, logger, networkSource, sessionStore, preferences, savedState);
        } else {
            // From here the chain is nested. networkSource and walletRepository are read once into
            // locals that the later branches share; they are the same references as the final
            // fields.
            boolean isImportCustomise = Intrinsics.areEqual(modelClass, ImportWalletsCustomiseViewModel.class);
            WalletGeneratorRepository networkSource = this.networkSource;
            Router walletRepository = this.walletRepository;
            if (isImportCustomise) {
                TokenRepository logger = this.logger;
                // ImportWalletsCustomiseViewModel uses the shared locals plus logger.
                viewModel = new ImportWalletsCustomiseViewModel(walletRepository, logger, networkSource, savedState);
            } else if (Intrinsics.areEqual(modelClass, MnemonicViewModel.class)) {
                Router walletRepository2 = this.walletRepository;
                AuthScreens preferences = this.preferences;
                WalletRepository tokenSource = this.tokenSource;
                AuthRepository sessionStore = this.sessionStore;
                ContextRepository cacheSource = this.cacheSource;
                LocalStorage balanceRepository = this.balanceRepository;
                UserRepository clockSource = this.clockSource;
                WalletGeneratorRepository networkSource2 = this.networkSource;
                // MnemonicViewModel takes savedState first and is the only view model given
                // clockSource.
                viewModel = new MnemonicViewModel(savedState, walletRepository2, preferences, tokenSource, sessionStore, cacheSource, balanceRepository, clockSource, networkSource2);
            } else {
                // preferences is hoisted as well, for the remaining branches.
                boolean isCreating = Intrinsics.areEqual(modelClass, CreatingWalletViewModel.class);
                AuthScreens preferences = this.preferences;
                if (isCreating) {
                    // CreatingWalletViewModel needs only the router and preferences, and no saved
                    // state.
                    viewModel = new CreatingWalletViewModel(walletRepository, preferences);
                } else if (Intrinsics.areEqual(modelClass, WalletsNotFoundViewModel.class)) {
                    Router walletRepository2 = this.walletRepository;
                    AuthScreens preferences2 = this.preferences;
                    WalletRepository tokenSource = this.tokenSource;
                    WalletGeneratorRepository networkSource2 = this.networkSource;
                    AuthRepository sessionStore = this.sessionStore;
                    // WalletsNotFoundViewModel receives savedState last, after sessionStore.
                    viewModel = new WalletsNotFoundViewModel(walletRepository2, preferences2, tokenSource, networkSource2, sessionStore, savedState);
                } else if (Intrinsics.areEqual(modelClass, BackupViewModel.class)) {
                    Router walletRepository2 = this.walletRepository;
                    AuthScreens preferences2 = this.preferences;
                    LocalStorage balanceRepository = this.balanceRepository;
                    AuthRepository sessionStore = this.sessionStore;
                    ContextRepository cacheSource = this.cacheSource;
                    BackupFileRepository resourceProvider = this.resourceProvider;
                    WalletRepository tokenSource = this.tokenSource;
                    WalletGeneratorRepository networkSource2 = this.networkSource;
                    // BackupViewModel takes savedState second, right after the router.
                    viewModel = new BackupViewModel(walletRepository2, savedState, preferences2, balanceRepository, sessionStore, cacheSource, resourceProvider, tokenSource, networkSource2);
                } else if (Intrinsics.areEqual(modelClass, AuthScreensRouter.class)) {
                    // AuthScreensRouter is built the same way as CreatingWalletViewModel, from the
                    // router and preferences only.
                    viewModel = new AuthScreensRouter(walletRepository, preferences);
                } else if (Intrinsics.areEqual(modelClass, RestoreFromDriveViewModel.class)) {
                    Router walletRepository2 = this.walletRepository;
                    AuthScreens preferences2 = this.preferences;
                    BackupFileRepository resourceProvider = this.resourceProvider;
                    WalletRepository tokenSource = this.tokenSource;
                    AuthRepository sessionStore = this.sessionStore;
                    LocalStorage balanceRepository = this.balanceRepository;
                    viewModel = new RestoreFromDriveViewModel(walletRepository2, preferences2, resourceProvider, tokenSource, sessionStore, balanceRepository, savedState);
                } else if (Intrinsics.areEqual(modelClass, BackupViewModel2.class)) {
                    BackupFileRepository resourceProvider = this.resourceProvider;
                    ContextRepository cacheSource = this.cacheSource;
                    // BackupViewModel2 uses the hoisted locals and, unlike BackupViewModel,
                    // receives no saved state.
                    viewModel = new BackupViewModel2(walletRepository, resourceProvider, cacheSource, preferences);
                } else if (Intrinsics.areEqual(modelClass, NetworkSelectionViewModel.class)) {
                    // NetworkSelectionViewModel uses the hoisted networkSource and
                    // walletRepository, with savedState last.
                    viewModel = new NetworkSelectionViewModel(walletRepository, networkSource, preferences, savedState);
                } else {
                    String name = ViewModelFactory3.class.getName();
                    // Any other class ends here. The message names both the requested class and
                    // this factory.
                    throw new IllegalArgumentException("Unknown class " + modelClass + " for " + name);
                }
            }
        }
        // The cast is unchecked. The branch was chosen by modelClass, so the instance built is of
        // the requested class.
        return (T) viewModel;
    }
}
