package com.walletconnect;

import kotlinx.coroutines.CompletableJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a WalletConnect error: logs it with the throwable's message, then launches the mapped
 * error. Always returns Unit.
 */
public final class WalletConnectErrorHandler extends Lambda implements Function1 {
    public static final WalletConnectErrorHandler INSTANCE = new WalletConnectErrorHandler();

    public WalletConnectErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        com.walletconnect.web3.wallet.client.b.c errorModel = (com.walletconnect.web3.wallet.client.b.c) obj;
        Intrinsics.checkNotNullParameter(errorModel, "it");
        CompletableJob completableJob = CrashLogger.job;
        Throwable throwable = errorModel.a;
        String localizedMessage = throwable.getLocalizedMessage();
        // A null localized message is replaced by an empty string, so only the fixed text is
        // logged.
        CrashLogger.Log.error("Wallet Connect", "Error occurred. Please check the internet connection and check one more time.\n".concat(localizedMessage == null ? "" : localizedMessage));
        CoroutineLauncher.launch(ErrorMapper.map(throwable), null, 6);
        return Unit.INSTANCE;
    }
}
