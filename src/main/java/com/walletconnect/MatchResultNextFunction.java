/*
 * Exposes MatchResult.next as a one-argument function through a shared INSTANCE, so callers can
 * step from one regex match to the next.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;

/* Function reference to MatchResult.next(). */
public final class MatchResultNextFunction extends ReflectiveCallableReference implements Function1 {
    public static final MatchResultNextFunction INSTANCE = new MatchResultNextFunction();

    public MatchResultNextFunction() {
        super(1, MatchResult.class, "next", "next()Lkotlin/text/MatchResult;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        MatchResult p0 = (MatchResult) o;
        // A null argument fails here, reported under the name "p0", before next is called.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.next();
    }
}
