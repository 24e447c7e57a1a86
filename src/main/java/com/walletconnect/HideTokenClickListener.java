/*
 * Handles a hide-token tap on the wallet details screen by asking the fragment's view model to run
 * a tracked hide-token job for the given number.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HideTokenClickListener extends Lambda implements Function1 {

    public final WalletDetailsFragment fragment;

    public HideTokenClickListener(WalletDetailsFragment walletDetailsFragment) {
        super(1);
        this.fragment = walletDetailsFragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Number; it is narrowed to int.
        int intValue = ((Number) o).intValue();
        WalletDetailsViewModel viewModel = this.fragment.getStateViewModel();
        viewModel.launchTracked(null, new HideTokenLambda(viewModel, intValue));
        return Unit.INSTANCE;
    }
}
