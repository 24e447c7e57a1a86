/*
 * Serializable holder for a type's declared fields, inherited fields and annotations, with helpers
 * that test for annotations and wrap them in an AnnotationSet.
 */
package com.walletconnect;

import java.io.Serializable;

public final class ObjectDescriptor implements Serializable {
    public static final FieldDescriptor[] EMPTY_FIELDS = new FieldDescriptor[0];
    public static final AnnotationDescriptor[] EMPTY_ANNOTATIONS = new AnnotationDescriptor[0];
    public final FieldDescriptor[] declaredFields;
    public final FieldDescriptor[] inheritedFields;
    public final AnnotationDescriptor[] annotations;

    public ObjectDescriptor(FieldDescriptor[] fieldDescriptorArr, FieldDescriptor[] fieldDescriptorArr2, AnnotationDescriptor[] annotationDescriptorArr) {
        // Null arrays are replaced by the shared empty constants, so no field is ever null and
        // hasAnnotations can read length directly.
        this.declaredFields = fieldDescriptorArr == null ? EMPTY_FIELDS : fieldDescriptorArr;
        this.inheritedFields = fieldDescriptorArr2 == null ? EMPTY_FIELDS : fieldDescriptorArr2;
        this.annotations = annotationDescriptorArr == null ? EMPTY_ANNOTATIONS : annotationDescriptorArr;
    }

    public final boolean hasAnnotations() {
        return this.annotations.length > 0;
    }

    public final AnnotationSet toAnnotationSet() {
        // Each call builds a new AnnotationSet over the stored array.
        return new AnnotationSet(this.annotations);
    }
}
