/*
 * Singleton one-argument function that handles a wallet error by reporting a connection-failure
 * message plus the throwable's localized text, then logging the full stack trace; it returns Unit.
 */
package com.walletconnect;

import com.walletconnect.web3.wallet.client.Wallet;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletErrorHandler extends Lambda implements Function1 {
    public static final WalletErrorHandler instance = new WalletErrorHandler();

    public WalletErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Wallet.Model.Error error = (Wallet.Model.Error) obj;
        Intrinsics.checkNotNullParameter(error, "it");
        Throwable th = error.getThrowable();
        // A null localized message becomes an empty string, so the report then holds only the
        // fixed text.
        String localizedMessage = th.getLocalizedMessage();
        CrashLogger.INSTANCE.report("Wallet Connect", "Error occurred. Please check the internet connection and check one more time.\n" + (localizedMessage == null ? "" : localizedMessage));
        CrashLoggerKt.logError(ExceptionsKt.stackTraceToString(th), null);
        return Unit.INSTANCE;
    }
}
