/*
 * Builds a ViewModelFactory from the dependency providers of an AppComponent. On each call, create
 * asks eleven providers for an instance, null-checks every one, and passes them to the constructor
 * in a fixed order. Whether each call yields a fresh or a shared object depends on the providers.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryProvider {
    public final AppComponent component;
    /**
     * Created in the constructor; create uses it only for a getClass call whose result is
     * discarded.
     */
    public final Checks cache;

    public ViewModelFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
        this.cache = new Checks();
    }

    public final ViewModelFactory create() {
        AppComponent appComponent = this.component;
        // All eleven providers are read before any null check, so every provider's get runs even
        // if an earlier one returned null.
        Router router = appComponent.routerProvider.get();
        // This provider's result needs a cast, so an object of another type fails here with
        // ClassCastException.
        WalletRepository walletRepository = (WalletRepository) appComponent.walletRepositoryProvider.get();
        TransferScreens transferScreens = appComponent.transferScreensProvider.get();
        ContextRepository contextRepository = appComponent.contextRepositoryProvider.get();
        AddressBookDao contactRepository = appComponent.contactRepositoryProvider.get();
        TransactionRepository transactionRepository = appComponent.transactionRepositoryProvider.get();
        AuthScreens authScreens = appComponent.authScreensProvider.get();
        WalletScreens walletScreens = appComponent.walletScreensProvider.get();
        NftRepository nftRepository = appComponent.nftRepositoryProvider.get();
        LocalStorage localStorage = appComponent.localStorageProvider.get();
        PendingTransactionsRepository pendingTransactionsRepository = appComponent.pendingTransactionsRepositoryProvider.get();
        this.cache.getClass();
        // Each check throws NullPointerException naming the parameter, so a null from a provider
        // fails here rather than inside ViewModelFactory.
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        Intrinsics.checkNotNullParameter(transferScreens, "transferScreens");
        Intrinsics.checkNotNullParameter(contextRepository, "contextRepository");
        Intrinsics.checkNotNullParameter(contactRepository, "contactRepository");
        Intrinsics.checkNotNullParameter(transactionRepository, "transactionRepository");
        Intrinsics.checkNotNullParameter(authScreens, "authScreens");
        Intrinsics.checkNotNullParameter(walletScreens, "walletScreens");
        Intrinsics.checkNotNullParameter(nftRepository, "nftRepository");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        Intrinsics.checkNotNullParameter(pendingTransactionsRepository, "pendingTransactionsRepository");
        // Argument order must match the ViewModelFactory constructor. The AddressBookDao
        // goes in the fifth position as contactRepository.
        return new ViewModelFactory(router, walletRepository, transferScreens, contextRepository, contactRepository, transactionRepository, authScreens, walletScreens, nftRepository, localStorage, pendingTransactionsRepository);
    }
}
