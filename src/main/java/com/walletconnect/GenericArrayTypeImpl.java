/*
 * Reflection GenericArrayType for a given element type, named as the element's type name followed
 * by "[]", for example "T[]". Two instances of this class with equal element types are equal and
 * share a hash code, since the hash is the element type's own hash.
 */
package com.walletconnect;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;

public final class GenericArrayTypeImpl implements GenericArrayType, Type {
    public final Type elementType;

    public GenericArrayTypeImpl(final Type elementType) {
        Intrinsics.checkNotNullParameter(elementType, "elementType");
        this.elementType = elementType;
    }

    @Override
    public final boolean equals(final Object o) {
        // Accepts any GenericArrayType implementation, not only this class, comparing just the
        // component types.
        return o instanceof GenericArrayType && Intrinsics.areEqual(this.getGenericComponentType(), ((GenericArrayType)o).getGenericComponentType());
    }

    @Override
    public final Type getGenericComponentType() {
        return this.elementType;
    }

    @Override
    public final String getTypeName() {
        return TypeNames.nameOf(this.elementType) + "[]";
    }

    @Override
    public final int hashCode() {
        return ((Object)this.elementType).hashCode();
    }

    @Override
    public final String toString() {
        return this.getTypeName();
    }
}
