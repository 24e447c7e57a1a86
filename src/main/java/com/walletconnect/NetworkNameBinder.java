/*
 * One-argument function that shows a network type in a binding: its name goes in the network text
 * view and its black icon in the logo image view.
 */
package com.walletconnect;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkNameBinder extends Lambda implements Function1 {
    public final ImportWalletsCustomiseBinding $binding;

    public NetworkNameBinder(ImportWalletsCustomiseBinding binding) {
        super(1);
        this.$binding = binding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a NetworkTypeEnum, or the cast throws ClassCastException.
        NetworkTypeEnum networkTypeEnum = (NetworkTypeEnum) obj;
        ImportWalletsCustomiseBinding binding = this.$binding;
        binding.networkTV.setText(networkTypeEnum.getNetworkName());
        binding.networkLogoIV.setImageResource(networkTypeEnum.getBlackIcon());
        return Unit.INSTANCE;
    }
}
