/*
 * Builds a browser view model from the app component's providers. Each of sixteen dependencies is
 * fetched from its provider, checked for null, and then passed to the constructor in a fixed
 * order. Every create call fetches from the providers again and does not cache what it gets. The
 * createRoot field is set once at construction, and create does not read it.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentFactory {
    public final AppComponent dependencies;
    public final AmountUtils createRoot;

    public ComponentFactory(AppComponent appComponent) {
        this.dependencies = appComponent;
        // Built with a null argument, and create never reads this field.
        this.createRoot = new AmountUtils(null);
    }

    public final BrowserViewModel create() {
        // This local copy means all sixteen fetches read from the same component.
        AppComponent dependencies = this.dependencies;
        Router router = dependencies.routerProvider.get();
        SelectedWalletRepository selectedWalletRepository = dependencies.selectedWalletRepositoryProvider.get();
        BrowserHistoryDao browserHistoryDao = dependencies.browserHistoryDaoProvider.get();
        ContextRepository contextRepository = dependencies.contextRepositoryProvider.get();
        BrowserDataSource browserDataSource = dependencies.browserDataSourceProvider.get();
        BrowserRepository browserRepository = dependencies.browserRepositoryProvider.get();
        BrowserScreens browserScreens = dependencies.browserScreensProvider.get();
        TransferScreens transferScreens = dependencies.transferScreensProvider.get();
        // This is the only fetch with an explicit cast. A value of another type fails here with
        // ClassCastException, before any null check runs.
        WalletRepository walletRepository = (WalletRepository) dependencies.walletRepositoryProvider.get();
        TokenRepository tokenRepository = dependencies.tokenRepositoryProvider.get();
        TokenContractSyncer tokenContractsDao = dependencies.tokenContractsDaoProvider.get();
        AuthScreens authScreens = dependencies.authScreensProvider.get();
        TransactionRepository transactionRepository = dependencies.transactionRepositoryProvider.get();
        VenomSubscriptionHandler venomSubscriptionHandler = dependencies.venomSubscriptionHandlerProvider.get();
        PendingTransactionsRepository pendingTransactionsRepository = dependencies.pendingTransactionsRepositoryProvider.get();
        LocalStorage localStorage = dependencies.localStorageProvider.get();
        // All fetches run before any check, so every provider is called even if an earlier one
        // returned null. The first null, in this order, throws with that parameter's name.
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(selectedWalletRepository, "selectedWalletRepository");
        Intrinsics.checkNotNullParameter(browserHistoryDao, "browserHistoryDao");
        Intrinsics.checkNotNullParameter(contextRepository, "contextRepository");
        Intrinsics.checkNotNullParameter(browserDataSource, "browserDataSource");
        Intrinsics.checkNotNullParameter(browserRepository, "browserRepository");
        Intrinsics.checkNotNullParameter(browserScreens, "browserScreens");
        Intrinsics.checkNotNullParameter(transferScreens, "transferScreens");
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        Intrinsics.checkNotNullParameter(tokenContractsDao, "tokenContractsDao");
        Intrinsics.checkNotNullParameter(authScreens, "authScreens");
        Intrinsics.checkNotNullParameter(transactionRepository, "transactionRepository");
        Intrinsics.checkNotNullParameter(venomSubscriptionHandler, "venomSubscriptionHandler");
        Intrinsics.checkNotNullParameter(pendingTransactionsRepository, "pendingTransactionsRepository");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        // Arguments are passed in the same order they were fetched and checked. When adding or
        // removing a dependency, keep the fetch list, the check list and this argument list in
        // step so the constructor parameters line up.
        return new BrowserViewModel(router, selectedWalletRepository, browserHistoryDao, contextRepository,
                browserDataSource, browserRepository, browserScreens, transferScreens, walletRepository,
                tokenRepository, tokenContractsDao, authScreens, transactionRepository, venomSubscriptionHandler,
                pendingTransactionsRepository, localStorage);
    }
}
