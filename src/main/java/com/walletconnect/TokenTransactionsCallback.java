/*
 * One-argument Kotlin callback, shared as INSTANCE, that accepts an array of token transactions,
 * ignores it and returns Unit.
 */
package com.walletconnect;

import digital.fenbenia.nekoton_ffi.TokenTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenTransactionsCallback extends Lambda implements Function1 {
    public static final TokenTransactionsCallback INSTANCE = new TokenTransactionsCallback();

    public TokenTransactionsCallback() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TokenTransaction[] tokenTransactionArr = (TokenTransaction[]) obj;
        // Throws if the array is null; a non-array argument fails earlier, at the cast.
        Intrinsics.checkNotNullParameter(tokenTransactionArr, "it");
        return Unit.INSTANCE;
    }
}
