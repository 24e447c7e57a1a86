package com.walletconnect.web3.wallet.client;

import com.walletconnect.om7;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Ignores its argument and passes the stored value to the wrapped callback
public final class q extends Lambda implements Function1 {
    public final Function1<c.g, Unit> e;
    public final c.g q;

    public q(om7 callback, c.g argument) {
        super(1);
        e = callback;
        q = argument;
    }

    /**
     * The incoming argument is ignored. The callback always gets the value captured at
     * construction, and the result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o) {
        e.invoke(q);
        return Unit.INSTANCE;
    }
}
