/*
 * Looks up a named entry in one scope map and returns it wrapped as an AddressValue, or returns
 * the caller's resolved default when the entry is absent.
 */
package com.walletconnect;

import java.util.List;
import java.util.Map;

public final class GetValueFunction extends BaseFunction {
    public final VariableScope variables;
    public GetValueFunction(VariableScope variables) {
        super("getValue");
        this.variables = variables;
    }

    @Override public final Value evaluate(Interpreter interpreter, List values) {
        ArgChecks.checkArgCount(2, "getValue", values);
        Value name = interpreter.resolve((Value) values.get(0));
        Value defaultValue = interpreter.resolve((Value) values.get(1));
        String key = name.asString();
        ScopeMap scopes = ((ScopeHolder) variables.holder).scopes;
        Map vars = (Map) scopes.getOrDefault((String) variables.name, null);
        // A key that maps to null is treated like a missing key, so the default is returned.
        String value = vars != null && vars.containsKey(key) ? (String) vars.get(key) : null;
        return value != null ? new AddressValue(value) : defaultValue;
    }
}
