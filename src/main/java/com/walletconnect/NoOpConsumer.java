/*
 * Single-argument Kotlin lambda, shared through INSTANCE, that casts its argument to
 * TotalWalletModel, rejects null and returns Unit with no other effect.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpConsumer extends Lambda implements Function1 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((TotalWalletModel) obj, "it");
        return Unit.INSTANCE;
    }
}
