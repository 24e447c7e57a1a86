/*
 * Creates the swap-flow view models from a fixed set of repositories and screen routers held as
 * fields. create compares the requested class for exact equality against five view model classes
 * in turn and builds the one that matches. It passes the saved state to every view model that
 * takes it. Any other class, including a subclass of a listed one, ends in
 * IllegalArgumentException.
 */
package com.walletconnect;

import androidx.lifecycle.SavedStateHandle;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory9 extends AppActivityViewModelFactory implements ViewModelProviderFactory {
    public final Router walletRepository;
    public final WalletScreens walletDataSource;
    public final SwapScreens walletCache;
    public final AuthScreens walletPreferences;
    public final TransferScreens walletMapper;
    public final SelectedWalletRepository walletLoader;
    public final TokenRepository walletStatus;
    public final SwapRepository walletProvider;
    public final TransactionRepository walletTracker;
    public final WalletRepository walletSync;
    public final PendingTransactionsRepository walletConfig;

    /**
     * Parameters arrive in a different order from the field declarations; each is stored in the
     * field of the same name.
     */
    public ViewModelFactory9(Router walletRepository, PendingTransactionsRepository walletConfig, SelectedWalletRepository walletLoader, SwapRepository walletProvider, TokenRepository walletStatus, TransactionRepository walletTracker, WalletRepository walletSync, AuthScreens walletPreferences, SwapScreens walletCache, TransferScreens walletMapper, WalletScreens walletDataSource) {
        this.walletRepository = walletRepository;
        this.walletDataSource = walletDataSource;
        this.walletCache = walletCache;
        this.walletPreferences = walletPreferences;
        this.walletMapper = walletMapper;
        this.walletLoader = walletLoader;
        this.walletStatus = walletStatus;
        this.walletProvider = walletProvider;
        this.walletTracker = walletTracker;
        this.walletSync = walletSync;
        this.walletConfig = walletConfig;
    }

    @Override
    public final <T extends CloseableCache> T create(SavedStateHandle state, Class<T> c) {
        // The state is checked even for SwapViewModel, which does not receive it.
        Intrinsics.checkNotNullParameter(state, "state");
        BaseViewModel viewModel;
        if (Intrinsics.areEqual(c, SwapViewModel.class)) {
            // SwapViewModel takes nine dependencies and no saved state; every field except
            // walletPreferences and walletSync is passed.
            viewModel = new SwapViewModel(this.walletRepository, walletDataSource, this.walletCache, walletMapper, this.walletLoader, this.walletProvider, this.walletStatus, this.walletTracker, this.walletConfig);
        } else {
            boolean isSelectToken = Intrinsics.areEqual(c, SwapSelectTokenViewModel.class);
            Router router = this.walletRepository;
            if (isSelectToken) {
                SelectedWalletRepository loader = this.walletLoader;
                TokenRepository status = this.walletStatus;
                // Token selection needs only the router, the saved state, the selected-wallet
                // repository and the token repository.
                viewModel = new SwapSelectTokenViewModel(router, state, loader, status);
            } else if (Intrinsics.areEqual(c, SwapReviewViewModel.class)) {
                Router reviewRouter = this.walletRepository;
                SwapScreens cache = this.walletCache;
                AuthScreens preferences = this.walletPreferences;
                SelectedWalletRepository loader = this.walletLoader;
                SwapRepository provider = this.walletProvider;
                TransactionRepository tracker = this.walletTracker;
                WalletRepository sync = this.walletSync;
                PendingTransactionsRepository config = this.walletConfig;
                // Review and approve receive the same nine arguments in the same order: state
                // first, then the router, the pending-transactions repository, the
                // selected-wallet, swap, transaction and wallet repositories, and the auth and
                // swap screens.
                viewModel = new SwapReviewViewModel(state, reviewRouter, config, loader, provider, tracker, sync, preferences, cache);
            } else if (Intrinsics.areEqual(c, SwapApproveViewModel.class)) {
                Router approveRouter = this.walletRepository;
                SwapScreens cache = this.walletCache;
                AuthScreens preferences = this.walletPreferences;
                SelectedWalletRepository loader = this.walletLoader;
                SwapRepository provider = this.walletProvider;
                WalletRepository sync = this.walletSync;
                TransactionRepository tracker = this.walletTracker;
                PendingTransactionsRepository config = this.walletConfig;
                viewModel = new SwapApproveViewModel(state, approveRouter, config, loader, provider, tracker, sync, preferences, cache);
            } else {
                // Reached only after four failed matches; for example, create(state, String.class)
                // throws with the message "Unknown class class java.lang.String for class
                // com.walletconnect.ViewModelFactory9", since Class.toString prefixes "class ".
                if (!Intrinsics.areEqual(c, CustomSlippageViewModel.class)) {
                    Class cls = getClass();
                    String message = "Unknown class " + c + " for " + cls;
                    throw new IllegalArgumentException(message);
                }
                viewModel = new CustomSlippageViewModel(router, state);
            }
        }
        // The cast to T matches because each branch builds exactly the class compared against c.
        return (T) viewModel;
    }
}
