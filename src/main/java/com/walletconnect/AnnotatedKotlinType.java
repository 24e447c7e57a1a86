/*
 * Base class whose P0 and R0 overrides only forward to the abstract refineNullability and
 * refineAttributes, so a subclass supplies just those two; toString prints the annotations, then
 * L0(), then J0() and a trailing mark.
 */
package com.walletconnect;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AnnotatedKotlinType extends ba7 implements j86, f47 {

    @Override
    public ba7 P0(boolean nullable) {
        return refineNullability(nullable);
    }

    @Override
    public ba7 R0(j47 newAttr) {
        return refineAttributes(newAttr);
    }

    public abstract AnnotatedKotlinType refineNullability(boolean nullable);
    public abstract AnnotatedKotlinType refineAttributes(j47 newAttr);

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each annotation prints as "[text] " with a trailing space, so two give "[a] [b] " before
        // L0().
        for (vf annotation : getAnnotations()) {
            String[] strings = new String[3];
            strings[0] = "[";
            strings[1] = ji1.c_3.p(annotation, null);
            strings[2] = "] ";
            for (int i = 0; i < 3; i++) {
                sb.append(strings[i]);
            }
        }
        sb.append(L0());
        // The angle brackets are written only for a non-empty J0(); a limit of -1 joins every
        // element, so two elements print as "<x, y>".
        if (!J0().isEmpty()) {
            CollectionsKt.joinTo(J0(), sb, ", ", "<", ">", -1, "...", null);
        }
        if (M0()) {
            sb.append("?");
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }
}
