/*
 * Predicate lambda, shared through INSTANCE, that returns true for a non-static member declaration
 * and false for a static one; a null or non-MemberDeclaration argument throws.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnlockedFilter extends Lambda implements Function1 {
    public static final UnlockedFilter INSTANCE = new UnlockedFilter();

    public UnlockedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Declaration declaration = (MemberDeclaration) obj;
        Intrinsics.checkNotNullParameter(declaration, "it");
        return !declaration.isStatic();
    }
}
