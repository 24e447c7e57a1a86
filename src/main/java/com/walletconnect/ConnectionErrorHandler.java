package com.walletconnect;

import kotlinx.coroutines.CompletableJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared handler for wallet errors. Logs a connectivity hint, then launches the mapped throwable.
 */
public final class ConnectionErrorHandler extends Lambda implements Function1 {
    public static final ConnectionErrorHandler INSTANCE = new ConnectionErrorHandler();

    public ConnectionErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        com.walletconnect.web3.wallet.client.b.c error = (com.walletconnect.web3.wallet.client.b.c) obj;
        Intrinsics.checkNotNullParameter(error, "error");
        CompletableJob job = Logger.job;
        Throwable th = error.a;
        // A null message adds an empty suffix.
        String localizedMessage = th.getLocalizedMessage();
        ((Logger.DefaultImpls) null).log("Wallet Connect", "Error occurred. Please check the internet connection and check one more time.\n"
                .concat(localizedMessage == null ? "" : localizedMessage));
        CoroutineLauncher.launch(ErrorMapper.wrap(th), null, 6);
        return Unit.INSTANCE;
    }
}
