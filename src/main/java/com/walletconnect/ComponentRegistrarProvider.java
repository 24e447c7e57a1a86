/*
 * Wraps one Firebase ComponentRegistrar as a Provider3; get returns that same stored instance on
 * every call, with no lazy creation.
 */
package com.walletconnect;

import com.google.firebase.components.ComponentRegistrar;

public final class ComponentRegistrarProvider implements Provider3 {
    public final ComponentRegistrar registrar;

    public ComponentRegistrarProvider(ComponentRegistrar componentRegistrar) {
        this.registrar = componentRegistrar;
    }

    @Override // com.walletconnect.Provider3
    public final Object get() {
        return this.registrar;
    }
}
