package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TokenSymbolProvider extends Lambda implements Function0 {
    public final WalletSession session;

    public TokenSymbolProvider(WalletSession walletSession) {
        super(0);
        this.session = walletSession;
    }

    /**
     * Throws ClassCastException if the stored value is not a String.
     */
    @Override
    public final Object invoke() {
        return (String) xo.D(this.session.properties, "TOKEN_SYMBOL");
    }
}
