/*
 * Wraps a two-argument listener so that the state and the cause are both checked for null before
 * the listener is called; it then returns Unit.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateCauseListener extends Lambda implements Function2 {
    public final Function2 listener;

    public StateCauseListener(Function2 function2) {
        super(2);
        this.listener = function2;
    }

    @Override
    public final Object invoke(Object state, Object cause) {
        // A null state or cause throws here, and the wrapped listener is not called.
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(cause, "cause");
        this.listener.invoke(state, cause);
        return Unit.INSTANCE;
    }
}
