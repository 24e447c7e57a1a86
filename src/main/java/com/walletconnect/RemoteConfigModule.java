/*
 * Defines the internal.remoteConfig object with one getValue method bound to the given scope;
 * calling the object directly yields Value.DEFAULT.
 */
package com.walletconnect;

import java.util.List;

public final class RemoteConfigModule extends BaseFunction {
    public RemoteConfigModule(VariableScope variableScope) {
        super("internal.remoteConfig");

        methods.put("getValue", new GetValueFunction(variableScope));
    }

    @Override
    public final Value call(Interpreter interpreter, List list) {
        return Value.DEFAULT;
    }
}
