package com.walletconnect;

import kotlinx.coroutines.CompletableJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handler for wallet client errors. It always returns Unit.
 */
public final class WalletErrorHandler extends Lambda implements Function1 {
    public static final WalletErrorHandler instance = new WalletErrorHandler();

    public WalletErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        com.walletconnect.web3.wallet.client.b.c error = (com.walletconnect.web3.wallet.client.b.c) obj;
        // A null argument is rejected before its throwable is read.
        Intrinsics.checkNotNullParameter(error, "it");
        CompletableJob job = CrashLogger.delegate;
        Throwable th = error.a;
        // A null message becomes an empty string, so the text ends at the newline.
        String localizedMessage = th.getLocalizedMessage();
        // The logger receiver is always null here, so this call throws a NullPointerException.
        ((CrashLogger.LoggerDelegate) null).log("Wallet Connect", "Error occurred. Please check the internet connection and check one more time.\n" + (localizedMessage == null ? "" : localizedMessage));
        CoroutineHelpers.launchCoroutine(FocusUtils.toStatus(th), null, 6);
        return Unit.INSTANCE;
    }
}
