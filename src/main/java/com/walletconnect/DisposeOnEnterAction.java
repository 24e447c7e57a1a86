/*
 * A two-argument callback that disposes the disposable held by its owner each time it is invoked.
 * It requires a non-null state and event but uses neither, and it returns Unit.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisposeOnEnterAction extends Lambda implements Function2 {
    public final ConnectionStates.DisposableHolder owner;

    public DisposeOnEnterAction(ConnectionStates.DisposableHolder disposableHolder) {
        super(2);
        this.owner = disposableHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Status2.State state = (Status2.State) obj;
        Event event = (Event) obj2;
        Intrinsics.checkNotNullParameter(state, "$this$onEnter");
        Intrinsics.checkNotNullParameter(event, "it");
        // Runs on every invocation, so entering more than once calls dispose on the same
        // disposable again.
        this.owner.disposable.dispose();
        return Unit.INSTANCE;
    }
}
