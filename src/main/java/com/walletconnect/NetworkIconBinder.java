/*
 * Binds a WalletInfo to a wallet header view: it shows the address shortened in the middle and,
 * when a network is known, puts that network's wallet icon in both image views.
 */
package com.walletconnect;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkIconBinder extends Lambda implements Function1 {
    public final WalletHeaderBinding binding;

    public NetworkIconBinder(WalletHeaderBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object it) {
        WalletInfo wallet = (WalletInfo) it;
        WalletHeaderBinding binding = this.binding;
        binding.addressText.setText(PriceFormatter.abbreviateMiddle(wallet.address));
        NetworkTypeEnum network = wallet.network;
        // With no network the icons keep whatever they showed before.
        if (network != null) {
            int icon = network.getWalletIcon();
            binding.walletIconImage.setImageResource(icon);
            binding.networkIconImage.setImageResource(icon);
        }

        return Unit.INSTANCE;
    }
}
