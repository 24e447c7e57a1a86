/*
 * Immutable pair of a lower and an upper bound of any type, with value equality over both fields.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds<T> {

    public final T lower;
    public final T upper;

    public ApproximationBounds(T t, T t2) {
        this.lower = t;
        this.upper = t2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds approximationBounds = (ApproximationBounds) object;
        // Both bounds must match through Intrinsics.areEqual, which treats two nulls as equal; the
        // type argument is erased, so only the stored values matter.
        return Intrinsics.areEqual(this.lower, approximationBounds.lower) && Intrinsics.areEqual(this.upper, approximationBounds.upper);
    }

    @Override
    public final int hashCode() {
        T t = this.lower;
        int n = 0;
        // The hash is 31 × hash(lower) + hash(upper), with null counting as 0; e.g. hashes 2 and 3
        // give 65.
        int n2 = (t == null ? 0 : ((Object)t).hashCode()) * 31;
        T t2 = this.upper;
        n = t2 == null ? n : ((Object)t2).hashCode();
        return n2 + n;
    }

    @Override
    public final String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
