/*
 * Decides how a built-in member is treated. It builds a signature from each visited class
 * descriptor plus the stored name and checks three signature sets in a fixed order: hidden, then
 * visible, then drop. The first hit is written into the shared state reference, and getHeader
 * reports it once the search ends.
 */
package com.walletconnect;

public final class ClassVisibilityChecker extends GraphSearch.NodeHandler {
    public final String fqName;
    public final ValueRef<BuiltInsMemberFilter.Visibility> state;

    public ClassVisibilityChecker(String str, ValueRef<BuiltInsMemberFilter.Visibility> valueRef) {
        this.fqName = str;
        this.state = valueRef;
    }

    // Stores the visibility of the first signature list containing the class; keeps searching while none matched.
    @Override
    public final boolean isUndetermined(Object obj) {
        ClassDesc classDescriptor = (ClassDesc) obj;
        Checks.checkNotNull(classDescriptor, "javaClassDescriptor");
        String signature = SignatureBuilder.buildSignature(classDescriptor, this.fqName);
        if (BuiltInSignatures.HIDDEN_SIGNATURES.contains(signature)) {
            this.state.value = BuiltInsMemberFilter.Visibility.HIDDEN;
        } else if (BuiltInSignatures.VISIBLE_SIGNATURES.contains(signature)) {
            this.state.value = BuiltInsMemberFilter.Visibility.VISIBLE;
        } else if (BuiltInSignatures.DROP_SIGNATURES.contains(signature)) {
            this.state.value = BuiltInsMemberFilter.Visibility.DROP;
        }
        return this.state.value == null;
    }

    @Override
    public final Object getHeader() {
        // A null state means no visited class matched any of the three sets, so NOT_CONSIDERED is
        // reported in its place.
        BuiltInsMemberFilter.Visibility value = this.state.value;
        return value == null ? BuiltInsMemberFilter.Visibility.NOT_CONSIDERED : value;
    }
}
