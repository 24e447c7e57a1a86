/*
 * Declares an equality check on AbstractType items and a nested content check on
 * CallableDescriptor pairs, plus a shared default TypeChecker taken from
 * TypeCheckerProvider.Holder.DEFAULT.
 */
package com.walletconnect;

public interface DiffCallbackSupplier {

    TypeChecker defaultInstance = createDefaultInstance();

    static TypeChecker createDefaultInstance() {
        TypeCheckerProvider.Companion.getClass();
        return TypeCheckerProvider.Holder.DEFAULT;
    }

    interface Callback {
        boolean areContentsTheSame(CallableDescriptor oldItem, CallableDescriptor newItem);
    }

    boolean areItemsTheSame(AbstractType oldItem, AbstractType newItem);
}
