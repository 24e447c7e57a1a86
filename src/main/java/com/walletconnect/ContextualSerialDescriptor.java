/*
 * Wraps an existing element descriptor and tags it with a key class. Every structural query (kind,
 * annotations, element names and indices, child descriptors, optional flags, nullability and
 * inlining) is forwarded unchanged to the wrapped descriptor. Only the serial name, equality, hash
 * and text form belong to the wrapper itself.
 */
package com.walletconnect;

import java.lang.annotation.Annotation;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ContextualSerialDescriptor implements ElementDescriptor {
    public final KeySource<?> kClass;
    public final ElementDescriptor original;
    public final String serialName;

    public ContextualSerialDescriptor(ElementDescriptorImpl original, KeySource kClass) {
        this.original = original;
        this.kClass = kClass;
        // For example, an original named "Pair" and a key class whose simple name is "Int" give
        // "Pair<Int>". Two wrappers of the same original with different key classes therefore get
        // different serial names.
        this.serialName = original.serialName + "<" + kClass.getSimpleName() + ">";
    }

    @Override // com.walletconnect.ElementDescriptor
    public final List<Annotation> getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override // com.walletconnect.ElementDescriptor
    public final DescriptorKind getKind() {
        return this.original.getKind();
    }

    @Override // com.walletconnect.ElementDescriptor
    public final String getSerialName() {
        return this.serialName;
    }

    @Override // com.walletconnect.ElementDescriptor
    public final boolean isNullable() {
        return this.original.isNullable();
    }

    @Override // com.walletconnect.ElementDescriptor
    public final boolean isInline() {
        return this.original.isInline();
    }

    @Override // com.walletconnect.ElementDescriptor
    public final int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override // com.walletconnect.ElementDescriptor
    public final String getElementName(int index) {
        return this.original.getElementName(index);
    }

    @Override // com.walletconnect.ElementDescriptor
    public final int getElementIndex(String name) {
        // Rejects a null name with an exception before delegating, so a null never reaches the
        // wrapped descriptor's lookup.
        Intrinsics.checkNotNullParameter(name, "name");
        return this.original.getElementIndex(name);
    }

    @Override // com.walletconnect.ElementDescriptor
    public final List<Annotation> getElementAnnotations(int index) {
        return this.original.getElementAnnotations(index);
    }

    @Override // com.walletconnect.ElementDescriptor
    public final ElementDescriptor getElementDescriptor(int index) {
        return this.original.getElementDescriptor(index);
    }

    @Override // com.walletconnect.ElementDescriptor
    public final boolean isElementOptional(int index) {
        return this.original.isElementOptional(index);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.original + ")";
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Equality needs both the wrapped descriptor and the key class to be equal. An object of
        // any other type, including null, compares unequal.
        ContextualSerialDescriptor contextualSerialDescriptor = other instanceof ContextualSerialDescriptor ? (ContextualSerialDescriptor) other : null;
        return contextualSerialDescriptor != null && Intrinsics.areEqual(this.original, contextualSerialDescriptor.original) && Intrinsics.areEqual(contextualSerialDescriptor.kClass, this.kClass);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the serial name hash with 31 times the key class hash; for example, a serial
        // name hash of 10 and a key class hash of 2 give 72.
        return this.serialName.hashCode() + (this.kClass.hashCode() * 31);
    }
}
