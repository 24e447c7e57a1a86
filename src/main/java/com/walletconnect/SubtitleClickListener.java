package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The recipient screen's "From" address: opens the choice of the user's own wallets to send from,
 * which comes back as SELECTED_WALLET_RESULT.
 */
public final class SubtitleClickListener extends Lambda implements Function0 {
    public final RecipientFragment fragment;

    public SubtitleClickListener(RecipientFragment recipientFragment) {
        super(0);
        this.fragment = recipientFragment;
    }

    @Override
    public final Object invoke() {
        RecipientViewModel stateViewModel = this.fragment.getStateViewModel();
        TotalWalletModel value = stateViewModel.getWalletSelection().getValue();
        if (value != null) {
            stateViewModel.getRouter().navigate(stateViewModel.getTransferScreens().createWalletDetail(value));
        }
        return Unit.INSTANCE;
    }
}
