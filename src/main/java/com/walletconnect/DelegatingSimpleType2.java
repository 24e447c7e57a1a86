/*
 * Wraps another Kotlin type and rebuilds it when nullability or attributes change. When nothing
 * changes, it returns itself.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public abstract class DelegatingSimpleType2 extends DelegatingSimpleType {

    public final AnnotatedKotlinType delegate;
    public DelegatingSimpleType2(AnnotatedKotlinType delegate) {
        super();
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final AnnotatedKotlinType refineNullability(boolean newNullability) {
        // If the nullability is unchanged, no new type is built. Otherwise the delegate gets the
        // new nullability and this type's attributes are applied again on top.
        if (newNullability == isMarkedNullable()) {
            return this;
        }
        else {
            return delegate.refineNullability(newNullability).refineAttributes(getAttributes());
        }
    }



    @Override
    public final AnnotatedKotlinType refineAttributes(TypeAttributes newAttributes) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");

        // Attributes are compared by reference, so only the identical object returns this; any
        // other instance is wrapped in an AttributedType.
        return (AnnotatedKotlinType)(newAttributes == getAttributes() ? this :
                (AnnotatedKotlinType)(new AttributedType(this, newAttributes)));
    }

    @Override
    public final AnnotatedKotlinType getDelegate() {
        return this.delegate;
    }
}
