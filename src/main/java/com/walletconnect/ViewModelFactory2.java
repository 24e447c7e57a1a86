/*
 * Factory that builds only AppViewModel. It keeps the nineteen dependencies given to its
 * constructor and passes every one of them to each new AppViewModel; a request for any other class
 * is rejected with an exception.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory2 implements ViewModelProviderFactory {
    /**
     * The Router is stored under the name repository and becomes the first AppViewModel argument.
     */
    public final Router repository;
    public final DashboardScreens dashboardScreens;
    public final LocalStorage localStorage;
    public final BackupFileRepository backupFileRepository;
    public final ErrorHandlerRepository errorHandlerRepository;
    public final AuthStateProvider authStateProvider;
    public final AppStatusRepository appStatusRepository;
    public final WalletRepository walletRepository;
    public final SelectedWalletRepository selectedWalletRepository;
    public final TransactionRepository transactionRepository;
    public final NftRepository nftRepository;
    public final NftPreviewScreens nftPreviewScreens;
    public final NftSentInteractor nftSentInteractor;
    public final PendingTransactionsRepository pendingTransactionsRepository;
    public final BalanceRefresher balanceRefresher;
    public final AuthRepository authRepository;
    public final ContextRepository contextRepository;
    public final NetworkGlobalErrorsInterceptor networkGlobalErrorsInterceptor;
    public final AuthScreens authScreens;

    /**
     * The parameter order here differs from the field order. Only create's argument order has to
     * match AppViewModel's constructor, so a new dependency needs a parameter, a field, an
     * assignment and a slot in that call.
     */
    public ViewModelFactory2(Router viewRouterRepository, AuthStateProvider authStateProvider, NetworkGlobalErrorsInterceptor networkGlobalErrorsInterceptor, LocalStorage localStorage, AppStatusRepository appStatusRepository, AuthRepository authRepository, ContextRepository contextRepository, BackupFileRepository backupFileRepository, ErrorHandlerRepository errorHandlerRepository, NftRepository nftRepository, BalanceRefresher balanceRefresher, PendingTransactionsRepository pendingTransactionsRepository, SelectedWalletRepository selectedWalletRepository, TransactionRepository transactionRepository, WalletRepository walletRepository, NftSentInteractor nftSentInteractor, AuthScreens authScreens, DashboardScreens dashboardScreens, NftPreviewScreens nftPreviewScreens) {
        this.repository = viewRouterRepository;
        this.authScreens = authScreens;
        this.dashboardScreens = dashboardScreens;
        this.localStorage = localStorage;
        this.authRepository = authRepository;
        this.contextRepository = contextRepository;
        this.backupFileRepository = backupFileRepository;
        this.errorHandlerRepository = errorHandlerRepository;
        this.authStateProvider = authStateProvider;
        this.appStatusRepository = appStatusRepository;
        this.walletRepository = walletRepository;
        this.selectedWalletRepository = selectedWalletRepository;
        this.pendingTransactionsRepository = pendingTransactionsRepository;
        this.balanceRefresher = balanceRefresher;
        this.transactionRepository = transactionRepository;
        this.nftRepository = nftRepository;
        this.nftPreviewScreens = nftPreviewScreens;
        this.networkGlobalErrorsInterceptor = networkGlobalErrorsInterceptor;
        this.nftSentInteractor = nftSentInteractor;
    }

    @Override
    public final <T extends CloseableCache> T create(androidx.lifecycle.SavedStateHandle state, Class<T> modelClass) {
        // The saved-state handle must be non-null, but it is not passed on to AppViewModel.
        Intrinsics.checkNotNullParameter(state, "state");
        // The requested class must be exactly AppViewModel, compared as Class objects. A subclass
        // or any other model throws IllegalArgumentException naming the requested class and this
        // factory.
        if (!Intrinsics.areEqual(modelClass, AppViewModel.class)) {
            String name = ViewModelFactory2.class.getName();
            throw new IllegalArgumentException("Unknown class " + modelClass + " for " + name);
        } else {
            // Locals are copied in AppViewModel's parameter order, and the three screens objects
            // are read straight from their fields in the call below.
            Router viewRouterRepository = this.repository;
            AuthStateProvider authStateProvider = this.authStateProvider;
            NetworkGlobalErrorsInterceptor networkGlobalErrorsInterceptor = this.networkGlobalErrorsInterceptor;
            LocalStorage localStorage = this.localStorage;
            AppStatusRepository appStatusRepository = this.appStatusRepository;
            AuthRepository authRepository = this.authRepository;
            ContextRepository contextRepository = this.contextRepository;
            BackupFileRepository backupFileRepository = this.backupFileRepository;
            ErrorHandlerRepository errorHandlerRepository = this.errorHandlerRepository;
            NftRepository nftRepository = this.nftRepository;
            BalanceRefresher balanceRefresher = this.balanceRefresher;
            PendingTransactionsRepository pendingTransactionsRepository = this.pendingTransactionsRepository;
            SelectedWalletRepository selectedWalletRepository = this.selectedWalletRepository;
            TransactionRepository transactionRepository = this.transactionRepository;
            WalletRepository walletRepository = this.walletRepository;
            NftSentInteractor nftSentInteractor = this.nftSentInteractor;
            // The unchecked cast to T holds because modelClass was just checked to be
            // AppViewModel, so T is AppViewModel here.
            return (T) new AppViewModel(viewRouterRepository, authStateProvider, networkGlobalErrorsInterceptor, localStorage, appStatusRepository, authRepository, contextRepository, backupFileRepository, errorHandlerRepository, nftRepository, balanceRefresher, pendingTransactionsRepository, selectedWalletRepository, transactionRepository, walletRepository, nftSentInteractor, this.authScreens, this.dashboardScreens, this.nftPreviewScreens);
        }
    }
}
