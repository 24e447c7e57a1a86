/*
 * A no-argument callback that gets the owning fragment's view model, builds the wallet import
 * screen with all three arguments null, and navigates the view model's router to it.
 */
package com.walletconnect;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionEventAction extends Lambda<Unit> implements Function0<Unit> {
    public final WalletsFragment2 owner;

    public SessionEventAction(WalletsFragment2 walletFragment2) {
        super(0);
        this.owner = walletFragment2;
    }

    @Override
    public final Unit invoke() {
        // The view model is read from the owner on each invocation, not captured when the callback
        // is created.
        WalletsViewModel stateViewModel = this.owner.getStateViewModel();
        WalletScreens walletScreens = stateViewModel.getWalletScreens();
        FragmentScreen screen = walletScreens.createWalletImportProvider(null, null, null);
        stateViewModel.getRouter().navigateTo(screen);
        return Unit.INSTANCE;
    }
}
