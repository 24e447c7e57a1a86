/*
 * Factory that ignores scope and parameters and builds a new ProvidedService on every call.
 */
package com.walletconnect;

public final class DefaultFactory implements Mapper {
    @Override
    public final Object invoke(DependencyScope scope, DefinitionParameters parameters) {
        return new ProvidedService();
    }
}
