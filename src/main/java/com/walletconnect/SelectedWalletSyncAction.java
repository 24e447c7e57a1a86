/*
 * No-argument callback that opens the wallet-detail screen for the wallet currently selected in
 * the fragment's CurrencySelectionViewModel.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectedWalletSyncAction extends Lambda implements Function0 {
    public final CurrencySelectionFragment viewModel;

    public SelectedWalletSyncAction(CurrencySelectionFragment currencySelectionFragment) {
        super(0);
        this.viewModel = currencySelectionFragment;
    }

    @Override
    public final Object invoke() {
        // The view model and its selection are read each time the callback runs, so the latest
        // selected wallet is used; when no wallet is selected, the call does nothing.
        CurrencySelectionViewModel stateViewModel = this.viewModel.getStateViewModel();
        TotalWalletModel value = stateViewModel.selectedWallet.getValue();
        if (value != null) {
            stateViewModel.getRouter().navigate(stateViewModel.walletDetailFactory.createWalletDetail(value));
        }
        return Unit.INSTANCE;
    }
}
