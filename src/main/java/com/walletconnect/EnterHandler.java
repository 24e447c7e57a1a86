/*
 * Adapts a two-argument Kotlin callback to a state-machine enter hook: it checks that the state
 * scope and the event are non-null, then calls SessionFlow.DisposableHolder.handleEnter on the
 * holder captured at construction and returns Unit, using neither argument beyond that check.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterHandler extends Lambda implements Function2 {
    public final SessionFlow.DisposableHolder owner;

    public EnterHandler(SessionFlow.DisposableHolder disposableHolder) {
        super(2);
        this.owner = disposableHolder;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        StateMachine.StateScope state = (StateMachine.StateScope) obj;
        Event event = (Event) obj2;
        Intrinsics.checkNotNullParameter(state, "$this$onEnter");
        Intrinsics.checkNotNullParameter(event, "it");
        SessionFlow.DisposableHolder.handleEnter(this.owner);
        return Unit.INSTANCE;
    }
}
