/*
 * Kotlin two-argument lambda used as a state-machine event handler. It casts its arguments to the
 * current Status2.Data and the received event, and rejects nulls. It then asks the state
 * definition builder to move to a Status2.Transition built from the holder's token.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SheetEventLambda extends Lambda implements Function2 {
    public final SheetController.DisposableHolder disposableHolder;
    public final StateMachine.GraphBuilder<Status2, Event, Object>.StateDefinitionBuilder<Status2.Data> eventHandler;

    public SheetEventLambda(SheetController.DisposableHolder disposableHolder, StateMachine.GraphBuilder<Status2, Event, Object>.StateDefinitionBuilder<Status2.Data> builder) {
        super(2);
        this.disposableHolder = disposableHolder;
        this.eventHandler = builder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Status2.Data status = (Status2.Data) obj;
        Event.TypeEvents.TypeEventsMember event = (Event.TypeEvents.TypeEventsMember) obj2;
        Intrinsics.checkNotNullParameter(status, "$this$on");
        Intrinsics.checkNotNullParameter(event, "it");
        // The token is looked up on every call rather than stored at construction.
        Token token = SheetController.DisposableHolder.tokenOf(this.disposableHolder);
        return eventHandler.transitionTo(status, new Status2.Transition(token, 0), null);
    }

}
