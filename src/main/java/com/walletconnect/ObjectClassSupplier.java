/*
 * Stateless zero-argument Kotlin function exposed as the INSTANCE singleton; every invoke returns
 * Object.class.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObjectClassSupplier extends Lambda implements Function0 {
    public static final ObjectClassSupplier INSTANCE = new ObjectClassSupplier();

    public ObjectClassSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Object.class;
    }
}
