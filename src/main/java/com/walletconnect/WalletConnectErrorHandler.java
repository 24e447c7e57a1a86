/*
 * Singleton error callback for the wallet client. It reports a fixed connection message under the
 * "Wallet Connect" tag, with the throwable's localized message appended, and then logs the
 * throwable's full stack trace.
 */
package com.walletconnect;

import com.walletconnect.web3.wallet.client.Wallet;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletConnectErrorHandler extends Lambda<Unit> implements Function1<Wallet.Model.Error, Unit> {
    public static final WalletConnectErrorHandler INSTANCE = new WalletConnectErrorHandler();

    public WalletConnectErrorHandler() {
        // The 1 passed to Lambda is the function's arity: it takes a single argument.
        super(1);
    }

    @Override
    public final Unit invoke(Wallet.Model.Error errorModel) {
        Intrinsics.checkNotNullParameter(errorModel, "it");
        Throwable throwable = errorModel.getThrowable();
        // getLocalizedMessage may return null; it is replaced by the empty string, so the report
        // never ends in the text "null".
        String localizedMessage = throwable.getLocalizedMessage();
        CrashLogger.INSTANCE.report("Wallet Connect", "Error occurred. Please check the internet connection and check one more time.\n".concat(localizedMessage == null ? "" : localizedMessage));
        // The stack trace is logged separately from the report above, so both the short message
        // and the full trace are recorded.
        CrashLoggerKt.logError(ExceptionsKt.stackTraceToString(throwable), null);
        return Unit.INSTANCE;
    }
}
