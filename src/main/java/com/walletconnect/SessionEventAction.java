package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument action that navigates the owner's router to a wallet screen created with three null
 * arguments.
 */
public final class SessionEventAction extends Lambda implements Function0 {
    public final WalletsFragment2 owner;

    public SessionEventAction(WalletsFragment2 walletFragment2) {
        super(0);
        this.owner = walletFragment2;
    }

    @Override
    public final Object invoke() {
        // The view model is looked up at each invocation, not when the action is built.
        WalletsViewModel2 stateViewModel = this.owner.getStateViewModel();
        WalletScreens walletScreens = stateViewModel.walletScreens;
        LogListViewModel.Screen screen = WalletScreens.Companion.createScreen(walletScreens, null, null, null, 7);
        stateViewModel.router30.navigateTo(screen);
        return Unit.INSTANCE;
    }
}
