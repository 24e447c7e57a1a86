/*
 * Pairs the latest value passed to invoke with the value in the shared second box, and publishes
 * the pair through states once both are non-null. second is read from its box on every call.
 */
package com.walletconnect;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CombinedFlowCollector extends Lambda implements Function1 {
    public final StateHolder<Pair<Object, Object>> states;
    public final Ref.ObjectRef<Object> first;
    public final Ref.ObjectRef<Object> second;

    public CombinedFlowCollector(StateHolder<Pair<Object, Object>> states,
                                 Ref.ObjectRef<Object> first,
                                 Ref.ObjectRef<Object> second) {
        super(1);
        this.states = states;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object one) {
        StateHolder<Pair<Object, Object>> states = this.states;
        // A null input clears the published pair; the check skips setting null when it is already
        // null.
        if (one == null && states.getValue() != null) {
            states.setValue(null);
        }

        Ref.ObjectRef<Object> first = this.first;
        first.element = one;
        Object two = second.element;
        if (two != null && one != null) {
            Object firstValue = first.element;
            Intrinsics.checkNotNull(firstValue);
            // The pair is ordered second, then first: with second holding "A" and invoke called
            // with "B", states receives Pair("A", "B").
            states.setValue(new Pair<>(two, firstValue));
        }

        return Unit.INSTANCE;
    }
}
