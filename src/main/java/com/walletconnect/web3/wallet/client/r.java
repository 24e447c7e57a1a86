package com.walletconnect.web3.wallet.client;

import com.walletconnect.ng2;
import com.walletconnect.om3;
import com.walletconnect.pm7;
import com.walletconnect.u87;

// Converts a Sign error into a Web3Wallet error and passes it to the wrapped callback
public final class r extends om3 implements ng2 {
    public final ng2<b.c, u87> e;

    public r(pm7 callback) {
        super(1);
        e = callback;
    }

    @Override
    public final Object invoke(Object o) {
        com.walletconnect.sign.client.a.d error = (com.walletconnect.sign.client.a.d) o;
        b.c web3Error = new b.c(error.a);
        e.invoke(web3Error);
        return u87.a;
    }
}
