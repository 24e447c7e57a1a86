/*
 * Two-argument Kotlin lambda used as a state-machine transition. For an sd6.f state and a
 * cz1.a.a_2 event, it disposes the resource the state holds. It then asks the receiver's d() for a
 * move to sd6.d.a and returns that result. Both arguments must be non-null, or the Intrinsics
 * checks throw.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionDisposer extends Lambda implements Function2 {
    public final zr0.b $disposer;
    public final vd6.c<sd6, cz1, Object>.a<sd6.f> $receiver;

    public SubscriptionDisposer(zr0.b disposableHolder, vd6.c<sd6, cz1, Object>.a<sd6.f> receiver) {
        super(2);
        this.$disposer = disposableHolder;
        this.$receiver = receiver;
    }

    @Override
    public final Object invoke(Object stateArg, Object eventArg) {
        sd6.f state = (sd6.f) stateArg;
        cz1.a.a_2 event = (cz1.a.a_2) eventArg;
        Intrinsics.checkNotNullParameter(state, "$this$on");
        Intrinsics.checkNotNullParameter(event, "it");
        this.$disposer.getClass();
        // The outgoing state's resource is disposed before the transition is requested.
        state.a.dispose();
        sd6.d next = sd6.d.a;
        // null check on the receiver before the transition call
        this.$receiver.getClass();
        return ((vd6.c.a) this.$receiver).d(state, next, null);
    }
}
