package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WalletAddressProvider extends Lambda implements Function0 {

    public final WalletSession owner;

    public WalletAddressProvider(WalletSession walletSession) {
        super(0);
        this.owner = walletSession;
    }

    /**
     * Reads owner.state again on every call, with nothing cached. A value that is not a String throws
     * ClassCastException.
     */
    @Override
    public final Object invoke() {
        WalletSession walletSession = this.owner;
        return (String) walletSession.getState().get("WALLET_ADDRESS");
    }
}
