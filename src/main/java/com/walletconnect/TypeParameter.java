/*
 * Describes a type parameter: its position, reification, variance, original declaration,
 * containing callable and upper bounds.
 */
package com.walletconnect;

import java.util.List;

public interface TypeParameter extends ReceiverParameter, Declared {
    int getIndex();

    boolean isReified();

    Variance getVariance();

    boolean isNothing();

    TypeParameter getOriginal();

    @Override
    CallableDescriptor getContainingCallable();

    UpperBound getBounds();

    List<BoundType> getUpperBounds();
}
