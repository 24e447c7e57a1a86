/*
 * Creates one of eight view model classes, chosen by exact class match, handing each constructor
 * the subset of the nine injected dependencies it takes; only PrivateKeyViewModel also receives
 * the saved-state handle.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory10 implements ViewModelProviderFactory {
    public final Router walletRepository;
    public final ProfileScreens accountStore;
    public final LocalStorage preferences;
    public final WalletRepository settingsStore;
    public final AuthScreens networkRepository;
    public final StringCodec tokenStore;
    public final AuthRepository keyStore;
    public final BackupFileRepository gasProvider;
    public final WalletScreens balanceStore;

    public ViewModelFactory10(Router router, ProfileScreens accountStore, LocalStorage localStorage, WalletRepository walletRepository, AuthScreens screens, StringCodec stringCodec, AuthRepository networkStore, BackupFileRepository contractManager, WalletScreens walletScreens) {
        this.walletRepository = router;
        this.accountStore = accountStore;
        this.preferences = localStorage;
        this.settingsStore = walletRepository;
        this.networkRepository = screens;
        this.tokenStore = stringCodec;
        this.keyStore = networkStore;
        this.gasProvider = contractManager;
        this.balanceStore = walletScreens;
    }

    @Override
    public final <T extends CloseableCache> T create(androidx.lifecycle.SavedStateHandle handle, Class<T> modelClass) {
        T t;
        // A null handle throws before any model is chosen; the message names the parameter as
        // state.
        Intrinsics.checkNotNullParameter(handle, "state");
        // Matching uses class equality, so a subclass of a listed model does not match and falls
        // through to the exception.
        if (Intrinsics.areEqual(modelClass, SettingsViewModel2.class)) {
            // walletRepository, the Router, goes to every model; the other fields are passed only
            // where listed, in each constructor's parameter order.
            t = (T)new SettingsViewModel2(this.walletRepository, this.accountStore, this.networkRepository, this.keyStore, this.preferences);
        } else if (Intrinsics.areEqual(modelClass, AboutViewModel.class)) {
            t = (T)new AboutViewModel(this.walletRepository, this.accountStore);
        } else if (Intrinsics.areEqual(modelClass, RouterController.class)) {
            t = (T)new RouterController(this.walletRepository);
        } else if (Intrinsics.areEqual(modelClass, SecurityViewModel.class)) {
            t = (T)new SecurityViewModel(this.walletRepository, this.preferences, this.networkRepository, this.gasProvider);
        } else if (Intrinsics.areEqual(modelClass, RouterViewModel.class)) {
            t = (T)new RouterViewModel(this.walletRepository);
        } else if (Intrinsics.areEqual(modelClass, PrivateKeyViewModel.class)) {
            t = (T)new PrivateKeyViewModel(this.walletRepository, handle, this.tokenStore);
        } else if (Intrinsics.areEqual(modelClass, KeysViewModel.class)) {
            t = (T)new KeysViewModel(this.walletRepository, this.settingsStore, this.accountStore, this.balanceStore);
        } else if (Intrinsics.areEqual(modelClass, DeleteAccountViewModel.class)) {
            t = (T)new DeleteAccountViewModel(this.walletRepository, this.keyStore, this.preferences);
        } else {
            // Any unlisted class throws IllegalArgumentException naming that class and this
            // factory instead of returning null.
            throw new IllegalArgumentException("Unknown class " + modelClass + " for " + ViewModelFactory10.class.getName());
        }
        return t;
    }
}
