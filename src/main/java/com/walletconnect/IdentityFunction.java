package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Function that takes one argument and returns it as is. */
public final class IdentityFunction extends Lambda<Object> implements Function1<Object, Object> {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    public IdentityFunction() {
        // Arity 1 is passed to Lambda, matching invoke's single parameter.
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return o;
    }
}
