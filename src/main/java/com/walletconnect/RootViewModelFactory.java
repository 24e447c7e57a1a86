/*
 * Creates view models for a fixed set of fourteen classes from dependencies given once to the
 * constructor. create compares the requested class with each supported class in turn. For the
 * class that matches, it passes in the subset of the stored dependencies that class needs, plus
 * the SavedStateHandle for six of them, and casts the result to the caller's type. Any other class
 * throws IllegalArgumentException. Every model made by one factory shares the same dependency
 * instances.
 */
package com.walletconnect;

import androidx.lifecycle.SavedStateHandle;
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class RootViewModelFactory extends AppActivityViewModelFactory implements ViewModelProviderFactory {
    public final Router router;
    public final WalletRepository walletRepository;
    public final DashboardRepository dashboardRepository;
    public final ContextRepository contextRepository;
    public final DashboardScreens dashboardScreens;
    public final NftPreviewScreens nftPreviewScreens;
    public final WalletScreens walletScreens;
    public final ConnectUseCase connectUseCase;
    /**
     * This OnboardingConfiguration is passed only to DashboardPresenter.
     */
    public final OnboardingConfiguration bookmarkRepository;
    public final SelectedWalletRepository selectedWalletRepository;
    public final AuthStateProvider authStateProvider;
    public final NftRepository nftRepository;
    /**
     * Passed only to InPageViewModel.
     */
    public final GlobalVenomSubscription contractSubscriptionUseCase;
    public final NftSentInteractor nftSentInteractor;
    public final WalletConnectRepository walletConnectRepository;
    public final BrowserScreens browserScreens;
    public final BrowserRepository browserRepository;
    /**
     * The history DAO and data source below are passed only to BrowserViewModel.
     */
    public final BrowserHistoryDao browserHistoryDao;
    public final BrowserDataSource browserDataSource;

    /**
     * The parameter order differs from the field order, so callers must match this parameter list
     * position by position. Several parameters share no type, which limits but does not remove the
     * risk of mixing them up.
     */
    public RootViewModelFactory(
            Router router,
            BrowserDataSource browserDataSource,
            AuthStateProvider authStateProvider,
            BrowserHistoryDao browserHistoryDao,
            BrowserRepository browserRepository,
            ConnectUseCase connectUseCase,
            ContextRepository contextRepository,
            DashboardRepository dashboardRepository,
            NftRepository nftRepository,
            SelectedWalletRepository selectedWalletRepository,
            WalletConnectRepository walletConnectRepository,
            WalletRepository walletRepository,
            GlobalVenomSubscription contractSubscriptionUseCase,
            NftSentInteractor nftSentInteractor,
            BrowserScreens browserScreens,
            DashboardScreens dashboardScreens,
            OnboardingConfiguration bookmarkRepository,
            NftPreviewScreens nftPreviewScreens,
            WalletScreens walletScreens
    ) {
        this.router = router;
        this.walletRepository = walletRepository;
        this.dashboardRepository = dashboardRepository;
        this.contextRepository = contextRepository;
        this.dashboardScreens = dashboardScreens;
        this.nftPreviewScreens = nftPreviewScreens;
        this.walletScreens = walletScreens;
        this.connectUseCase = connectUseCase;
        this.bookmarkRepository = bookmarkRepository;
        this.selectedWalletRepository = selectedWalletRepository;
        this.authStateProvider = authStateProvider;
        this.nftRepository = nftRepository;
        this.contractSubscriptionUseCase = contractSubscriptionUseCase;
        this.nftSentInteractor = nftSentInteractor;
        this.walletConnectRepository = walletConnectRepository;
        this.browserScreens = browserScreens;
        this.browserRepository = browserRepository;
        this.browserHistoryDao = browserHistoryDao;
        this.browserDataSource = browserDataSource;
    }

    @Override
    public final <T extends CloseableCache> T create(SavedStateHandle owner, Class<T> modelClass) {
        // Typed as BaseViewModel so every branch can assign to one variable before the single
        // cast at the end.
        BaseViewModel presenter;
        // The handle is checked first, so a null handle fails even for a class this factory does
        // not support.
        Intrinsics.checkNotNullParameter(owner, "state");
        // Matching uses class equality, so a subclass of a listed class is not matched and ends in
        // the exception below.
        if (Intrinsics.areEqual(modelClass, DashboardViewModel.class)) {
            // DashboardViewModel takes the most dependencies: eleven stored ones plus the handle,
            // in this exact order.
            presenter = new DashboardViewModel(
                    this.router,
                    this.dashboardRepository,
                    this.connectUseCase,
                    this.contextRepository,
                    this.nftPreviewScreens,
                    this.dashboardScreens,
                    this.walletScreens,
                    this.selectedWalletRepository,
                    this.walletRepository,
                    this.nftRepository,
                    this.nftSentInteractor,
                    owner
            );
        } else if (Intrinsics.areEqual(modelClass, DashboardPresenter.class)) {
            // The presenter gets no state handle, so nothing it holds survives through
            // SavedStateHandle.
            presenter = new DashboardPresenter(this.router, this.dashboardRepository, this.bookmarkRepository);
        } else if (Intrinsics.areEqual(modelClass, TabViewModel.class)) {
            // Only the router, the dashboard screens and the handle are needed here.
            presenter = new TabViewModel(this.router, this.dashboardScreens, owner);
        } else if (Intrinsics.areEqual(modelClass, CreateCollectionViewModel.class)) {
            presenter = new CreateCollectionViewModel(this.router, this.dashboardScreens, this.walletRepository);
        } else if (Intrinsics.areEqual(modelClass, NetworkErrorViewModel.class)) {
            presenter = new NetworkErrorViewModel(this.router, this.authStateProvider);
        } else if (Intrinsics.areEqual(modelClass, DownloadViewModel.class)) {
            // Unlike most branches, the router comes last in this constructor call.
            presenter = new DownloadViewModel(this.walletRepository, this.nftRepository, owner, this.router);
        } else if (Intrinsics.areEqual(modelClass, SettingsViewModel.class)) {
            // SettingsViewModel needs only the router.
            presenter = new SettingsViewModel(this.router);
        } else if (Intrinsics.areEqual(modelClass, HistoryViewModel.class)) {
            presenter = new HistoryViewModel(this.router, this.dashboardRepository, this.nftPreviewScreens, this.dashboardScreens, this.contextRepository, owner);
        } else if (Intrinsics.areEqual(modelClass, RootViewModel.class)) {
            // RootViewModel gets the handle third, after the selected wallet repository.
            presenter = new RootViewModel(this.router, this.selectedWalletRepository, owner, this.browserRepository);
        } else if (Intrinsics.areEqual(modelClass, WalletViewModel.class)) {
            // No handle is passed, and both wallet repositories and the wallet connect repository
            // are given.
            presenter = new WalletViewModel(this.router, this.walletConnectRepository, this.browserScreens, this.selectedWalletRepository, this.browserRepository, this.walletRepository);
        } else if (Intrinsics.areEqual(modelClass, AddNftsViewModel.class)) {
            presenter = new AddNftsViewModel(this.router, this.walletRepository, this.dashboardRepository, this.connectUseCase, owner, this.nftRepository);
        } else if (Intrinsics.areEqual(modelClass, AddNftsToVenomViewModel.class)) {
            presenter = new AddNftsToVenomViewModel(this.router, this.selectedWalletRepository, this.walletRepository, this.nftRepository);
        } else if (Intrinsics.areEqual(modelClass, InPageViewModel.class)) {
            // The locals only copy fields, and the constructor receives the same instances as it
            // would from direct field access.
            Router router = this.router;
            BrowserRepository browserRepository = this.browserRepository;
            BrowserScreens browserScreens = this.browserScreens;
            SelectedWalletRepository selectedWalletRepository = this.selectedWalletRepository;
            presenter = new InPageViewModel(router, browserRepository, browserScreens, selectedWalletRepository, this.contractSubscriptionUseCase, this.walletRepository);
        } else if (Intrinsics.areEqual(modelClass, BrowserViewModel.class)) {
            // The browser view model is the only consumer of the history DAO and the data source.
            presenter = new BrowserViewModel(
                    this.router,
                    this.selectedWalletRepository,
                    this.browserHistoryDao,
                    this.contextRepository,
                    this.browserDataSource,
                    this.browserScreens, this.browserRepository);
        } else {
            // The message names both the requested class and this factory, to help trace a missing
            // branch.
            throw new IllegalArgumentException("Unknown class " + modelClass + " for " + RootViewModelFactory.class.getName());
        }
        // The cast is not checked at runtime because of erasure. It is correct because each branch
        // builds an instance of exactly the class it matched.
        return (T) presenter;
    }
}
