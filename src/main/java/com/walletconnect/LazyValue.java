/*
 * Function0 that, when invoked, builds a lazily computed value for the descriptor of its Source.
 * It passes Lazies.create four things: an empty list, the default type attributes, the descriptor,
 * and a LockedLazyValue in NO_LOCKS mode wrapping a LazyInitializer built from this object. Each
 * invoke creates a new lazy value.
 */
package com.walletconnect;

import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyValue implements Function0 {
    public final Source source;
    public final Name initializer;

    public LazyValue(Source source, Name name) {
        this.source = source;
        this.initializer = name;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TypeAttributes.Companion.getClass();
        TypeAttributes typeAttributes = TypeAttributes.DEFAULT;
        CallableDescriptor cls = this.source.getDescriptor();
        List emptyList = Collections.emptyList();
        LazyInitializer lazyInitializer = new LazyInitializer(this);
        LockMode noLocks = LockMode.NO_LOCKS;
        Intrinsics.checkNotNullExpressionValue(noLocks, "NO_LOCKS");
        return Lazies.create(emptyList, new LockedLazyValue(noLocks, lazyInitializer), typeAttributes, cls, false);
    }
}
