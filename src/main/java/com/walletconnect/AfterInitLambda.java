/*
 * A one-argument Kotlin function bound to a DashboardFragment. When invoked with a Unit, it asks
 * the fragment's state view model to update NFTs and then returns Unit.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AfterInitLambda extends Lambda implements Function1 {
    public final DashboardFragment owner;

    public AfterInitLambda(DashboardFragment dashboardFragment) {
        super(1);
        this.owner = dashboardFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast to Unit happens before the null check, so an argument of any other type fails
        // with ClassCastException.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        this.owner.getStateViewModel().updateNfts();
        return Unit.INSTANCE;
    }
}
