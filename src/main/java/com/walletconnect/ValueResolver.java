/*
 * Resolver that converts a state's raw value through the Converter, stores the result on the state
 * so it is computed once, and passes the state to out. finish passes the last result to out when
 * there is one.
 */
package com.walletconnect;

public abstract class ValueResolver extends Resolver {
    public final Converter converter;
    public final Cache cache;

    public ValueResolver(Converter converter, Cache cache) {
        this.converter = converter;
        this.cache = cache;
    }

    @Override
    public String describe() { return null; }

    @Override
    public ResolvedValue resolve(JsonGenerator out, ResolvedValue resolvedState) {
        // Resolve the result only once
        if (resolvedState.result == null) {
            // A state with a type uses the typed conversion; otherwise only the value is
            // converted.
            resolvedState.result = resolvedState.type == null
                ? converter.convertValue(resolvedState.value)
                : converter.convertTyped(resolvedState.type, resolvedState.value)
            ;
        }
        // Nothing to write when no result could be resolved
        if (resolvedState.result == null) {
            return null;
        }

        out.E0(resolvedState);
        return resolvedState;
    }

    @Override
    public ResolvedValue finish(JsonGenerator out, ResolvedValue lastResult) {
        // A null last result leads to no call on out and stays null.
        if (lastResult == null) {
            return null;
        }

        out.F0(lastResult);
        return lastResult;
    }

}
