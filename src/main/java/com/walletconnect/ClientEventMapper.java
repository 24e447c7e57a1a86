/*
 * Singleton one-argument Kotlin function that takes a session request response, logs the id of its
 * JSON-RPC response as a debug string and returns Unit.
 */
package com.walletconnect;

import com.walletconnect.web3.wallet.client.Wallet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClientEventMapper extends Lambda implements Function1 {
    public static final ClientEventMapper INSTANCE = new ClientEventMapper();

    public ClientEventMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        // The argument is cast without a check, so another type throws ClassCastException, and a
        // null fails the Kotlin parameter check named "it".
        Wallet.Params.SessionRequestResponse model = (Wallet.Params.SessionRequestResponse) o;
        Intrinsics.checkNotNullParameter(model, "it");
        String value = String.valueOf(model.getJsonRpcResponse().getId());
        CrashLoggerKt.logDebug(value);
        return Unit.INSTANCE;
    }
}
