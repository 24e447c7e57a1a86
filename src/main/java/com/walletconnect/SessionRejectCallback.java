/*
 * No-argument Kotlin function that, while the wallet view model awaits a result, clears that flag
 * and sends a navigation event.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionRejectCallback extends Lambda implements Function0 {
    public final WalletViewModel viewModel;

    public SessionRejectCallback(WalletViewModel walletViewModel) {
        super(0);
        this.viewModel = walletViewModel;
    }


    @Override
    public final Object invoke() {
        WalletViewModel walletViewModel = this.viewModel;
        // Clearing the flag first means the event fires once per wait; later calls do nothing and
        // still return Unit.
        if (walletViewModel.isAwaitingResult) {
            walletViewModel.isAwaitingResult = false;
            walletViewModel.mutableNavigation.setValue(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
