/*
 * Function that takes a ResultHolder and returns its result; the shared INSTANCE can be reused
 * because it has no state.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GetResultLambda extends Lambda implements Function1 {
    public static final GetResultLambda INSTANCE = new GetResultLambda();

    public GetResultLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ResultHolder result = (ResultHolder) o;
        // A null argument fails here before getResult is called.
        Intrinsics.checkNotNullParameter(result, "it");
        Object value = result.getResult();
        return value;
    }
}
