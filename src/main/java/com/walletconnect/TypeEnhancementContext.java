/*
 * Holds the components, type parameter resolver and lazy default qualifiers for type enhancement,
 * and builds a TypeEnhancementResolver bound to itself. The settings and module getters read
 * straight from the components.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class TypeEnhancementContext {
    public final Object components;
    public final Object typeParameterResolver;
    public final Object delegateForDefaultTypeQualifiers;
    public final Object defaultQualifiers;
    public final Object typeResolver;

    public TypeEnhancementContext(EnhancementComponents enhancementComponents, TypeParameterResolver typeParameterResolver, Lazy delegateForDefaultTypeQualifiers) {
        // All three arguments are null-checked before any field is stored.
        Intrinsics.checkNotNullParameter(enhancementComponents, "components");

        Intrinsics.checkNotNullParameter(typeParameterResolver, "typeParameterResolver");
        Intrinsics.checkNotNullParameter(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
        this.components = enhancementComponents;
        this.typeParameterResolver = typeParameterResolver;
        this.delegateForDefaultTypeQualifiers = delegateForDefaultTypeQualifiers;
        // Both fields hold the same Lazy object, not a resolved qualifier value.
        this.defaultQualifiers = delegateForDefaultTypeQualifiers;
        // The resolver receives this context after the other fields are set, so it can read them
        // during its own construction.
        this.typeResolver = new TypeEnhancementResolver(this, typeParameterResolver);
    }

    public final ModuleDescriptor getSettings() {
        // The cast holds because the constructor only accepts EnhancementComponents.
        return ((EnhancementComponents) components).settings;
    }

    public final ModuleInfo getModule() {
        return ((EnhancementComponents) components).module;
    }
}
