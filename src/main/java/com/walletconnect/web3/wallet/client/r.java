package com.walletconnect.web3.wallet.client;

import com.walletconnect.pm7;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Converts a Sign error into a Web3Wallet error and passes it to the wrapped callback
public final class r extends Lambda implements Function1 {
    public final Function1<b.c, Unit> e;

    public r(pm7 callback) {
        super(1);
        e = callback;
    }

    @Override
    public final Object invoke(Object o) {
        com.walletconnect.sign.client.a.d error = (com.walletconnect.sign.client.a.d) o;
        b.c web3Error = new b.c(error.a);
        e.invoke(web3Error);
        return Unit.INSTANCE;
    }
}
