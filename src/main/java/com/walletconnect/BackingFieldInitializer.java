/*
 * Zero-argument Kotlin function object that, when invoked, returns computeBackingField of the
 * ReflectedProperty it was built with; both ReflectedProperty constructors pass one to
 * LazyKt.lazy.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackingFieldInitializer extends Lambda implements Function0 {
    public final ReflectedProperty reflectedProperty;

    public BackingFieldInitializer(ReflectedProperty reflectedProperty) {
        super(0);
        this.reflectedProperty = reflectedProperty;
    }

    @Override
    public final Object invoke() {
        return this.reflectedProperty.computeBackingField();
    }
}
