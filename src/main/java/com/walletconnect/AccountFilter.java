/*
 * Predicate, shared through the static instance, that takes a TypeModel and returns a Boolean:
 * true only when its constructor's descriptor is non-null and names ACCOUNT_FQ_NAME.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountFilter extends Lambda implements Function1 {
    public static final AccountFilter instance = new AccountFilter();

    public AccountFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object type) {
        DescriptorModel descriptor = ((TypeModel) type).getConstructor().getDescriptor();
        Boolean matches;
        if (descriptor == null) {
            matches = Boolean.FALSE;
        } else {
            SimpleName name = descriptor.getName();
            QualifiedName fqName = ClassRegistry.ACCOUNT_FQ_NAME;
            // The && short-circuits, so qualifiedNameOf runs only when the short name already
            // matches.
            matches = Intrinsics.areEqual(name, fqName.shortName()) && Intrinsics.areEqual(DescriptorNames.qualifiedNameOf(descriptor), fqName);
        }
        return matches;
    }
}
