/*
 * Singleton supplier that returns the value of the config flags held by ConfigFlagsHolder, asking
 * that holder's supplier on each call.
 */
package com.walletconnect;

import java.util.List;

public final class RemoteConfigSingleton implements ValueSupplier {

    public static final RemoteConfigSingleton INSTANCE = new RemoteConfigSingleton();

    @Override // com.walletconnect.ValueSupplier
    public final Object get() {
        List flags = FlagDefaults.FLAGS;
        return ((ConfigFlags) ConfigFlagsHolder.INSTANCE.supplier.get()).value();
    }
}
