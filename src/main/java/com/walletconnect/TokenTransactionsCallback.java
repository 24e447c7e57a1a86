package com.walletconnect;

import digital.fenbenia.nekoton_ffi.TokenTransaction;

/**
 * No-op callback. It only checks that the array is non-null and ignores the transactions.
 */
public final class TokenTransactionsCallback extends Lambda implements Function1 {
    public static final TokenTransactionsCallback INSTANCE = new TokenTransactionsCallback();

    public TokenTransactionsCallback() {
        super(1);
    }

    @Override // com.walletconnect.Function1
    public final Object invoke(Object obj) {
        TokenTransaction[] tokenTransactionArr = (TokenTransaction[]) obj;
        Intrinsics.checkNotNullParameter(tokenTransactionArr, "it");
        return Unit2.INSTANCE;
    }
}
