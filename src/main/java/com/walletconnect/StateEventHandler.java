package com.walletconnect;

/**
 * Handles a Triggered event in an Origin state by always moving to Target.
 */
public final class StateEventHandler extends LambdaBase implements TwoArgFunction {
    public final FlowStateMachine.TransitionGraph<FlowState, Event, Object>.StateBuilder<FlowState.Origin> owner;

    public StateEventHandler(FlowStateMachine.TransitionGraph<FlowState, Event, Object>.StateBuilder<FlowState.Origin> owner) {
        super(2);
        this.owner = owner;
    }

    @Override // com.walletconnect.TwoArgFunction
    public final Object invoke(Object receiver, Object event) {
        // Receiver must be an Origin and event a Triggered, or these casts throw
        // ClassCastException.
        FlowState.Origin origin = (FlowState.Origin) receiver;
        Event.TypeEvents.Triggered triggered = (Event.TypeEvents.Triggered) event;
        NullChecks.checkNotNullParameter(origin, "$this$on");
        NullChecks.checkNotNullParameter(triggered, "it");
        FlowState.Target target = FlowState.Target.INSTANCE;
        FlowStateMachine.TransitionGraph<FlowState, Event, Object>.StateBuilder<FlowState.Origin> builder = this.owner;
        // getClass() only forces a NullPointerException if the builder is null.
        builder.getClass();
        return builder.transitionTo(origin, target, null);
    }
}
