/*
 * Read-only contract for a callable: its parameters, return type, dispatch receiver, overridden
 * descriptors and whether its parameter names are stable.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends PlaceholderMarker {
    List<TypeParameter> getParameters();

    ReturnType getReturnType();

    ReceiverParameter getDispatchReceiverParameter();

    Collection<AbstractType> getOverriddenDescriptors();

    boolean hasStableParameterNames();
}
