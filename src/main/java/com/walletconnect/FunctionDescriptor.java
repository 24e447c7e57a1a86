/*
 * Interface for a callable member that is a function: its original, substitution, return type,
 * type parameters, suspend flag and visibility accessor.
 */
package com.walletconnect;

import java.util.List;

public interface FunctionDescriptor extends CallableMember {

    DescriptorNode getOriginal();

    FunctionDescriptor substitute(TypeSubstitution substitution);

    @Override
    TypeReference getReturnType();

    @Override
    List<TypeParameter> getTypeParameters();

    boolean isSuspend();

    ClassDescriptor getVisibility();
}
