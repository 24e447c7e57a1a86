package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullableJobMapper extends Lambda implements Function1 {
    public static final NullableJobMapper INSTANCE = new NullableJobMapper();

    public NullableJobMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Yields the return type's source only when it is a ClassSymbol; any other source maps to
        // null.
        ReceiverParameter source = ((AbstractType) obj).getReturnType().getSource();
        return source instanceof ClassSymbol ? (ClassSymbol) source : null;
    }
}
