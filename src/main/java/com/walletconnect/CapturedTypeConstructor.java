/*
 * Builds the type constructor for a captured type from one type projection. Its single supertype
 * depends on the projection's variance, and built-ins are reached through the projection's own
 * type, so everything hangs on that projection. It has no type parameters and no declaration, and
 * it cannot be written in source.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CapturedTypeConstructor implements TypeConstructor {
    public final TypeAliasDescriptor projection;
    public BuiltInsHolder builtInsHolder;

    public CapturedTypeConstructor(TypeAliasDescriptor projection) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        this.projection = projection;
        projection.getProjectionKind();
    }

    @Override
    public final TypeAliasDescriptor getProjection() {
        return this.projection;
    }

    @Override
    public final Collection<AbstractType> getSupertypes() {
        AbstractType type;
        // An out-projection keeps its projected type as the upper bound; any other variance falls
        // back to the nullable Any type from built-ins.
        if (this.projection.getProjectionKind() == Variance.OUT_VARIANCE) {
            type = this.projection.getType();
        } else {
            type = this.getBuiltIns().getNullableAnyType();
        }

        // Fails fast if the chosen type is null; otherwise it is returned as a one-element list.
        Intrinsics.checkNotNullExpressionValue(type, "if (projection.projectio\u2026 builtIns.nullableAnyType");
        return (Collection) CollectionUtils.listOf(type);
    }

    @Override
    public final List<TypeParameter> getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final ReceiverParameter getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final ReturnType getBuiltIns() {
        ReturnType builtIns = this.projection.getType().getReturnType().getBuiltIns();
        Intrinsics.checkNotNullExpressionValue(builtIns, "projection.type.constructor.builtIns");
        return builtIns;
    }

    @Override
    public final String toString() {
        return "CapturedTypeConstructor(" + this.projection + ')';
    }
}
