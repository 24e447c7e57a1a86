/*
 * Factory that holds five dependencies and creates a new DiscoverViewModel from them; any other
 * requested class is rejected.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory5 implements ViewModelProviderFactory {
    public final BrowserRepository browserRepository;
    public final DependencyUtil dependencyUtil;
    public final Router router;
    public final SelectedWalletRepository selectedWalletRepository;
    public final WalletScreens walletScreens;

    public ViewModelFactory5(Router router, DependencyUtil dependencyUtil, SelectedWalletRepository selectedWalletRepository, WalletScreens walletScreens, BrowserRepository browserRepository) {
        this.router = router;
        this.dependencyUtil = dependencyUtil;
        this.selectedWalletRepository = selectedWalletRepository;
        this.walletScreens = walletScreens;
        this.browserRepository = browserRepository;
    }

    @Override // com.walletconnect.ViewModelProviderFactory
    public final <T extends CloseableCache> T create(androidx.lifecycle.SavedStateHandle state, Class<T> cls) {
        // The state handle is null-checked, and DiscoverViewModel gets only the five stored
        // dependencies.
        Intrinsics.checkNotNullParameter(state, "state");
        // The class must match exactly, so a subclass of DiscoverViewModel is rejected too.
        if (Intrinsics.areEqual(cls, DiscoverViewModel.class)) {
            return (T) new DiscoverViewModel(this.router, this.dependencyUtil, this.selectedWalletRepository, this.walletScreens, this.browserRepository);
        }
        String name = ViewModelFactory5.class.getName();
        // Class.toString adds the "class " prefix, e.g. "Unknown class class a.OtherVm for
        // com.walletconnect.ViewModelFactory5".
        throw new IllegalArgumentException("Unknown class " + cls + " for " + name);
    }
}
