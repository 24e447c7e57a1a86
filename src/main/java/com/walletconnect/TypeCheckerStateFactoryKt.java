/*
 * Builds a TypeCheckerState with Kotlin-style default arguments. Set bits in defaults choose which
 * parameters are replaced by their defaults before the null checks.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class TypeCheckerStateFactoryKt {
    public static TypeCheckerState createTypeCheckerState(boolean z, boolean z2, TypeSystemContext context, TypePreparator preparator, TypeRefiner refiner, int defaults) {
        // Bit value 1 is never tested, so z is always used as passed. For example, defaults 6 sets
        // z2 to true and context to the shared instance, and leaves the others as given.
        if ((defaults & 2) != 0) {
            z2 = true;
        }
        if ((defaults & 4) != 0) {
            context = TypeSystemContext.INSTANCE;
        }
        if ((defaults & 8) != 0) {
            preparator = TypePreparator.Default.INSTANCE;
        }
        if ((defaults & 16) != 0) {
            refiner = TypeRefiner.Default.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(context, "typeSystemContext");
        Intrinsics.checkNotNullParameter(preparator, "kotlinTypePreparator");
        Intrinsics.checkNotNullParameter(refiner, "kotlinTypeRefiner");
        return new TypeCheckerState(z, z2, context, preparator, refiner);
    }
}
