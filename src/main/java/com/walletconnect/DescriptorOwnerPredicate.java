/*
 * Shared one-argument predicate that takes an UnwrappedType and returns true only when the
 * declaration descriptor of its getReturnType() is a TypeParameter whose containing declaration is
 * a ClassDescriptor. A null descriptor or any other kind of descriptor returns false.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DescriptorOwnerPredicate extends Lambda implements Function1 {
    public static final DescriptorOwnerPredicate INSTANCE = new DescriptorOwnerPredicate();

    public DescriptorOwnerPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        KotlinType kotlinType = (UnwrappedType) o;
        Intrinsics.checkNotNullParameter(kotlinType, "it");
        ReceiverParameter declarationDescriptor = kotlinType.getReturnType().getDeclarationDescriptor();
        if (declarationDescriptor == null) {
            return false;
        }
        return declarationDescriptor instanceof TypeParameter && (((TypeParameter) declarationDescriptor).getContainingDeclaration() instanceof ClassDescriptor);
    }
}
