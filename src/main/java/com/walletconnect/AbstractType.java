/*
 * Abstract type model whose equality and hashing are built from parts that subclasses supply.
 * equals compares nullability and then the constructors through a strict type check. hashCode
 * mixes the return type, the parameter list and nullability, and caches the result in
 * cachedHashCode. Annotations come from resolving the declaration.
 */
package com.walletconnect;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractType implements AnnotationHolder, TypeMarker {

    /**
     * Zero means not yet computed, so a hash that really works out to zero is recomputed on every
     * call.
     */
    public int cachedHashCode;

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractType)) {
            return false;
        }
        AbstractType other = (AbstractType) obj;
        boolean nullable = isMarkedNullable();
        boolean otherNullable = other.isMarkedNullable();
        // Nullability is a cheap boolean test, so only pairs that match on it reach the strict
        // constructor comparison.
        if (nullable != otherNullable) {
            return false;
        }
        TypeConstructorInfo constructor = getConstructor();
        TypeConstructorInfo otherConstructor = other.getConstructor();
        Intrinsics.checkNotNullParameter(constructor, "a");
        Intrinsics.checkNotNullParameter(otherConstructor, "b");
        z = TypeComparisons.strictEquals(StrictTypeCheck.INSTANCE, constructor, otherConstructor);
        if (!z) {
            return false;
        }
        return true;
    }

    @Override 
    public final AnnotationSet getAnnotations() {
        return AnnotationsResolver.resolve(getDeclaration());
    }

    public abstract TypeAttributeSet getDeclaration();

    public abstract TypeMemberScope getMemberScope();

    public abstract ReturnTypeDescriptor getReturnType();

    public abstract TypeConstructorInfo getConstructor();

    public abstract boolean isMarkedNullable();

    @Override
    public final int hashCode() {
        int result;
        int cached = this.cachedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Error types fall back to Object's identity hash and skip the structural mix below.
        boolean isError = MiscUtils.isErrorType(this);
        if (isError) {
            result = super.hashCode();
        } else {
            int head = getReturnType().hashCode() * 31;
            int withParameters = head + getParameters().hashCode();
            // This is the usual multiply-by-31 mix. For example, return hash 2 and parameter hash
            // 5 on a nullable type give (2*31+5)*31+1 = 2078.
            int full = (withParameters * 31) + (isMarkedNullable() ? 1 : 0);
            result = full;
        }
        this.cachedHashCode = result;
        return result;
    }

    public abstract List<TypeParameterInfo> getParameters();

    public abstract AbstractType withSubstitution(SubstitutionSettings dynamicTypesSettings);
}
