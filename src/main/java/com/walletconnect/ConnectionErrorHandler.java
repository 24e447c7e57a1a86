/*
 * Singleton one-argument Kotlin function that handles wallet connection errors. It reports a fixed
 * connectivity message, extended with the throwable's localized text, and then logs the full stack
 * trace.
 */
package com.walletconnect;

import com.walletconnect.web3.wallet.client.Wallet;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectionErrorHandler extends Lambda implements Function1 {
    public static final ConnectionErrorHandler INSTANCE = new ConnectionErrorHandler();

    public ConnectionErrorHandler() {
        // The value 1 is the function's arity, matching the single error argument of invoke.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Wallet.Model.Error error = (Wallet.Model.Error) obj;
        Intrinsics.checkNotNullParameter(error, "error");
        Throwable th = error.getThrowable();
        String localizedMessage = th.getLocalizedMessage();
        // When the throwable has no localized message, an empty string is appended, so the report
        // still carries the fixed sentence alone.
        CrashLogger.INSTANCE.report("Wallet Connect", "Error occurred. Please check the internet connection and check one more time.\n"
                .concat(localizedMessage == null ? "" : localizedMessage));
        // The stack trace is logged separately from the report, so the report text stays short
        // while the full trace is still recorded.
        CrashLoggerKt.logError(ExceptionsKt.stackTraceToString(th), null);
        return Unit.INSTANCE;
    }
}
