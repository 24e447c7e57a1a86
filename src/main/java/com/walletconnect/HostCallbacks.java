/*
 * Forwards results to a MnemonicViewModel: bundles passed to onResult are ignored, and any status
 * code, whatever its value, sends the view model's router to the PIN screen in CREATE mode.
 */
package com.walletconnect;

import android.os.Bundle;

public final class HostCallbacks implements ResultListener {
    public final MnemonicViewModel viewModel;

    public HostCallbacks(MnemonicViewModel mnemonicViewModel) {
        this.viewModel = mnemonicViewModel;
    }

    @Override
    public final void onResult(Bundle bundle) {
    }

    @Override
    public final void onStatus(int i) {
        MnemonicViewModel mnemonicViewModel = this.viewModel;
        mnemonicViewModel.getRouter().navigateTo(mnemonicViewModel.getAuthScreens().pinScreen(PinState.CREATE, null, false));
    }
}
