package com.walletconnect;

import kotlinx.coroutines.CompletableJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelConnectionHandler extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final CancelConnectionHandler INSTANCE = new CancelConnectionHandler();

    public CancelConnectionHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        com.walletconnect.web3.wallet.client.b.c params = (com.walletconnect.web3.wallet.client.b.c) obj;
        // A null argument throws here, reported as "it", before params.a is read.
        Intrinsics.checkNotNullParameter(params, "it");
        CompletableJob completableJob = Logger4.job;
        ((Logger4.LoggerDelegate) null).log("WalletConnectRepositoryImpl::cancelConnection", params.a);
        return Unit.INSTANCE;
    }
}
