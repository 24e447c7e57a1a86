/*
 * Stateless one-argument callback, shared through INSTANCE, that sends the throwable of a wallet
 * error to the crash logger under a fixed cancelConnection tag and then returns Unit.
 */
package com.walletconnect;

import com.walletconnect.web3.wallet.client.Wallet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelConnectionHandler extends Lambda<Unit> implements Function1<Wallet.Model.Error, Unit> {
    public static final CancelConnectionHandler INSTANCE = new CancelConnectionHandler();

    public CancelConnectionHandler() {
        // The 1 given to Lambda is the function's arity, matching Function1.
        super(1);
    }

    @Override
    public final Unit invoke(Wallet.Model.Error params) {
        // A null argument throws here, reported as "it", before its throwable is read.
        Intrinsics.checkNotNullParameter(params, "it");
        CrashLogger.LoggerDelegate.INSTANCE.log("WalletConnectRepositoryImpl::cancelConnection", params.getThrowable());
        return Unit.INSTANCE;
    }
}
