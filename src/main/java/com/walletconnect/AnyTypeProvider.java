/*
 * Constant value holding null whose type is the module's built-in Any type after
 * refineNullability(true); if that refinement returns null, it is reported and a
 * NullPointerException is thrown.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class AnyTypeProvider extends ConstantValue<Void> {

    public AnyTypeProvider() {
        super(null);
    }

    @Override
    public final AbstractType getType(final ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        final AnnotatedKotlinType anyType = module.getBuiltIns().getAnyType().refineNullability(true);
        if (anyType != null) {
            return anyType;
        }
        ReturnType.reportNull(49);
        throw null;
    }
}
