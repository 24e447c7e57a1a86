/*
 * Wraps an AnnotationSet as a type attribute. plus merges two attributes' annotation sets,
 * intersect keeps this attribute only when both are equal, and equality and hashing depend only on
 * the wrapped set.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AnnotationsAttribute extends TypeAttributeBase<AnnotationsAttribute> {
    public final AnnotationSet annotations;

    public AnnotationsAttribute(AnnotationSet annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        this.annotations = annotations;
    }

    @Override
    public final AnnotationsAttribute plus(TypeAttributeBase other) {
        AnnotationsAttribute annotationsAttribute = (AnnotationsAttribute) other;
        // A null other leaves this attribute unchanged; otherwise a new attribute holds both sets
        // merged by composeAnnotations, with this attribute's set passed first.
        return annotationsAttribute == null ? this : new AnnotationsAttribute(ArrayUtils.composeAnnotations(this.annotations, annotationsAttribute.annotations));
    }

    @Override
    public final KeySource<? extends AnnotationsAttribute> getTypeClass() {
        return Reflection.getOrCreateKotlinClass(AnnotationsAttribute.class);
    }

    @Override
    public final AnnotationsAttribute intersect(TypeAttributeBase other) {
        // Unequal attributes intersect to null, so only identical annotation sets survive.
        return Intrinsics.areEqual((AnnotationsAttribute) other, this) ? this : null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AnnotationsAttribute)) {
            return false;
        }
        return Intrinsics.areEqual(((AnnotationsAttribute) obj).annotations, this.annotations);
    }

    @Override
    public final int hashCode() {
        return this.annotations.hashCode();
    }
}
