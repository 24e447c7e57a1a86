/*
 * AtomicReference serializer that only forwards to ReferenceSerializer: the first constructor
 * drops its boolean argument, while the copying constructor passes every argument, including the
 * boolean, to the superclass.
 */
package com.walletconnect;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceSerializer extends ReferenceSerializer<AtomicReference<?>> {
    public AtomicReferenceSerializer(ReferenceType referenceType, boolean z, TypeSerializer nodeSerializer, JsonWriter<Object> jsonWriter) {
        super(referenceType, nodeSerializer, jsonWriter);
    }

    public AtomicReferenceSerializer(AtomicReferenceSerializer atomicReferenceSerializer, BeanProperty beanProperty, TypeSerializer nodeSerializer, JsonWriter<?> jsonWriter, NameTransformer unwrapping, Object obj, boolean z) {
        super(atomicReferenceSerializer, beanProperty, nodeSerializer, jsonWriter, unwrapping, obj, z);
    }
}
