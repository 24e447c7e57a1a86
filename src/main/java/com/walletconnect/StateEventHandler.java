/*
 * Transition handler for a flow state machine: given the Origin state as receiver and a Triggered
 * event, it moves the machine to the Target state through the state builder held in owner.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateEventHandler extends Lambda implements Function2 {
    public final FlowStateMachine.TransitionGraph<FlowState, Event, Object>.StateBuilder<FlowState.Origin> owner;

    public StateEventHandler(FlowStateMachine.TransitionGraph<FlowState, Event, Object>.StateBuilder<FlowState.Origin> owner) {
        // An arity of 2 matches the receiver and event arguments of invoke.
        super(2);
        this.owner = owner;
    }

    @Override // com.walletconnect.TwoArgFunction
    public final Object invoke(Object receiver, Object event) {
        // Both casts throw ClassCastException for any other state or event type.
        FlowState.Origin origin = (FlowState.Origin) receiver;
        Event.TypeEvents.Triggered triggered = (Event.TypeEvents.Triggered) event;
        Intrinsics.checkNotNullParameter(origin, "$this$on");
        Intrinsics.checkNotNullParameter(triggered, "it");
        FlowState.Target target = FlowState.Target.INSTANCE;
        FlowStateMachine.TransitionGraph<FlowState, Event, Object>.StateBuilder<FlowState.Origin> builder = this.owner;
        // getClass throws NullPointerException if owner is null, before the transition is tried.
        builder.getClass();
        // Passes null as the third argument, and the transition returned becomes this lambda's
        // result.
        return builder.transitionTo(origin, target, null);
    }
}
