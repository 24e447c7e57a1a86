/*
 * Represents a star projection whose kind is always OUT_VARIANCE and whose type is the nullable
 * Any type, fetched once from the built-ins at construction. Refinement changes nothing, so refine
 * returns the same instance.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class StarProjection extends TypeProjectionBase {
    public final AnnotatedKotlinType nullableAnyType;

    public StarProjection(ReturnType returnType) {
        Intrinsics.checkNotNullParameter(returnType, "kotlinBuiltIns");
        // Fails in the constructor if the built-ins return null for this type.
        AnnotatedKotlinType nullableAnyType = returnType.getNullableAnyType();
        Intrinsics.checkNotNullExpressionValue(nullableAnyType, "kotlinBuiltIns.nullableAnyType");
        this.nullableAnyType = nullableAnyType;
    }

    @Override
    public final TypeAliasDescriptor refine(TypeVisitorBase typeVisitorBase) {
        Intrinsics.checkNotNullParameter(typeVisitorBase, "kotlinTypeRefiner");
        return this;
    }

    @Override
    public final Variance getProjectionKind() {
        return Variance.OUT_VARIANCE;
    }

    @Override
    public final boolean isStarProjection() {
        return true;
    }

    @Override
    public final AbstractType getType() {
        return this.nullableAnyType;
    }
}
