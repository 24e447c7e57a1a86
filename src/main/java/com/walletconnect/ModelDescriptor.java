/*
 * Gives model descriptors value-style equals, hashCode and toString. equals compares three pairs
 * of null constants, so it returns true for any two ModelDescriptor instances, and hashCode hashes
 * three nulls, so every instance gets the same value, which keeps the two consistent. toString
 * lists only the labels modelName, baseModel and modelType.
 */
package com.walletconnect;

import java.util.Arrays;
import java.util.EnumMap;

public abstract class ModelDescriptor {
    static {
        new EnumMap<>(FieldType.class);
        new EnumMap<>(FieldType.class);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelDescriptor)) {
            return false;
        }
        ((ModelDescriptor) obj).getClass();
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, null, null});
    }

    @Override
    public final String toString() {
        ToStringHelper toStringHelper = new ToStringHelper();
        toStringHelper.add("modelName");
        toStringHelper.add("baseModel");
        toStringHelper.add("modelType");
        return toStringHelper.toString();
    }
}
