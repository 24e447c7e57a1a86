/*
 * Implements java.lang.reflect.WildcardType with at most one upper and one lower bound. A null
 * upper bound stands for Object, and ANY, with neither bound, is the plain "?". equals and
 * hashCode work on the bound arrays, so an instance can equal any other WildcardType reporting the
 * same bounds.
 */
package com.walletconnect;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class WildcardTypeImpl implements WildcardType {
    public static final WildcardTypeImpl ANY = new WildcardTypeImpl(null, null);
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type upperBound, Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType) obj;
            return Arrays.equals(getUpperBounds(), wildcardType.getUpperBounds()) && Arrays.equals(getLowerBounds(), wildcardType.getLowerBounds());
        }
        return false;
    }

    @Override
    public Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // Returns an empty array when no lower bound is set, and a new array on every call.
        return type == null ? new Type[0] : new Type[]{type};
    }

    @Override
    public String getTypeName() {
        // A lower bound takes precedence and gives "? super T". Otherwise a missing or Object
        // upper bound gives "?", and any other upper bound gives "? extends T". For example, upper
        // bound String gives "? extends " followed by TypeNames.describe(String).
        Type type = this.lowerBound;
        StringBuilder sb;
        if (type != null) {
            sb = new StringBuilder("? super ");
        } else {
            type = this.upperBound;
            if (type == null || Intrinsics.areEqual(type, Object.class)) {
                return "?";
            }
            sb = new StringBuilder("? extends ");
        }
        sb.append(TypeNames.describe(type));
        return sb.toString();
    }

    @Override
    public Type[] getUpperBounds() {
        // Always returns one element, Object when no upper bound was given, so ANY and an instance
        // built with Object as upper bound compare equal.
        return new Type[]{this.upperBound != null ? this.upperBound : Object.class};
    }

    @Override
    public int hashCode() {
        // Uses the same arrays as equals, so instances that are equal also hash alike.
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    @Override
    public String toString() {
        return getTypeName();
    }
}
