/*
 * Serializes LinkedHashSet values element by element on top of CollectionSerializerBase. For
 * encoding it reports the size and an iterator. For decoding it creates an empty LinkedHashSet,
 * adds each decoded element and returns that same set as the result. The descriptor wraps the
 * element processor's descriptor, so its shape follows the element type.
 */
package com.walletconnect;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class LinkedHashSetSerializer<E> extends CollectionSerializerBase {
    public final LinkedHashSetDescriptor descriptor;

    public LinkedHashSetSerializer(Processor processor) {
        super(processor);
        Intrinsics.checkNotNullParameter(processor, "eSerializer");
        // The descriptor is built once from the element processor and reused by every
        // getDescriptor call.
        this.descriptor = new LinkedHashSetDescriptor(processor.getDescriptor());
    }

    @Override // com.walletconnect.CollectionSerializerBase
    public final int collectionSize(Object obj) {
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "<this>");
        return set.size();
    }

    @Override // com.walletconnect.CollectionSerializerBase
    public final Object toBuilder(Object obj) {
        Intrinsics.checkNotNullParameter(null, "<this>");
        throw null;
    }

    @Override
    public final ElementDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override // com.walletconnect.CollectionSerializerBase
    public final Object toResult(Object obj) {
        // The builder is already the final type, so the result needs no conversion or copy.
        LinkedHashSet linkedHashSet = (LinkedHashSet) obj;
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        return linkedHashSet;
    }

    @Override // com.walletconnect.CollectionSerializerBase
    public final Object newBuilder() {
        // LinkedHashSet keeps insertion order, so decoded elements stay in their encoded order and
        // a repeated element is stored once.
        return new LinkedHashSet();
    }

    @Override // com.walletconnect.CollectionSerializerBase
    public final int builderSize(Object obj) {
        // Counts the elements added so far during decoding, after duplicates have collapsed.
        AbstractCollection linkedHashSet = (LinkedHashSet) obj;
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        return linkedHashSet.size();
    }

    @Override // com.walletconnect.CollectionSerializerBase
    public final Iterator collectionIterator(Object obj) {
        Set set = (Set) obj;
        Intrinsics.checkNotNullParameter(set, "<this>");
        return set.iterator();
    }

    @Override // com.walletconnect.CollectionSerializerBase
    public final void insert(int i, Object obj, Object obj2) {
        AbstractCollection linkedHashSet = (LinkedHashSet) obj;
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        linkedHashSet.add(obj2);
    }
}
