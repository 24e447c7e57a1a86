/*
 * A function that, given a callable, returns the type of that callable's value parameter at the
 * same index as the captured parameter.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueParameterTypeGetter extends Lambda implements Function1 {
    public final ValueParameter parameter;

    public ValueParameterTypeGetter(ValueParameter parameter) {
        super(1);
        this.parameter = parameter;
    }

    @Override
    public final Object invoke(Object it) {
        // An argument that is not a CallableWithParameters fails this cast with
        // ClassCastException.
        ParameterOwner owner = (CallableWithParameters) it;
        TypeModel type = ((ValueParameter) owner.getValueParameters().get(parameter.getIndex())).getType();
        return type;
    }
}
