package com.walletconnect.web3.wallet.client;

import com.walletconnect.ng2;
import com.walletconnect.om3;
import com.walletconnect.om7;
import com.walletconnect.u87;

// Ignores its argument and passes the stored value to the wrapped callback
public final class q extends om3 implements ng2 {
    public final ng2<c.g, u87> e;
    public final c.g q;

    public q(om7 callback, c.g argument) {
        super(1);
        e = callback;
        q = argument;
    }

    /**
     * The incoming argument is ignored. The callback always gets the value captured at
     * construction, and the result is always u87.a.
     */
    @Override
    public final Object invoke(Object o) {
        e.invoke(q);
        return u87.a;
    }
}
