/*
 * A two-argument callback for a state graph transition. Given the current State.Action and a
 * TypeEventsMember event, it disposes the held ConnectionManager resource, then passes the stored
 * StateBuilder and the action to handle and returns what handle returns.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionEventHandler extends Lambda implements Function2 {
    public final ConnectionManager.DisposableHolder builder;
    public final StateGraph.GraphBuilder<State, Event, Object>.StateBuilder<State.Action> listener;

    public CollectionEventHandler(ConnectionManager.DisposableHolder disposableHolder, StateGraph.GraphBuilder<State, Event, Object>.StateBuilder<State.Action> handler) {
        super(2);
        this.builder = disposableHolder;
        this.listener = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        State.Action action = (State.Action) obj;
        Event.TypeEvents.TypeEventsMember typeEventsMember = (Event.TypeEvents.TypeEventsMember) obj2;
        Intrinsics.checkNotNullParameter(action, "$this$on");
        Intrinsics.checkNotNullParameter(typeEventsMember, "it");
        // Disposal runs first, so it has already happened even if handle then throws.
        ConnectionManager.DisposableHolder.dispose(this.builder);
        return ((StateGraph.GraphBuilder.StateBuilder) null).handle(this.listener, action);
    }
}
