/*
 * Casts its argument to DeclarationDescriptor; any other type throws ClassCastException, and null
 * passes through.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;

public final class ResultCaster implements Function1 {
    @Override
    public final Object invoke(Object it) {
        return (DeclarationDescriptor) it;
    }
}
