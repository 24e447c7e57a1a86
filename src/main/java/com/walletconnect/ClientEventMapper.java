package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Single shared instance with no state.
 */
public final class ClientEventMapper extends Lambda implements Function1 {
    public static final ClientEventMapper INSTANCE = new ClientEventMapper();

    public ClientEventMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        com.walletconnect.web3.wallet.client.c.d model = (com.walletconnect.web3.wallet.client.c.d) o;
        // A null argument throws before anything is logged.
        Intrinsics.checkNotNullParameter(model, "it");
        String value = model.b.a;
        EventLogger.log(null, 6);
        return Unit.INSTANCE;
    }
}
