/*
 * Describes a LinkedHashSet for serialization: element handling comes from CollectionSerializer,
 * and only the reported serial name, kotlin.collections.LinkedHashSet, is specific.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedHashSetDescriptor extends CollectionSerializer {
    public LinkedHashSetDescriptor(ElementDescriptor elementDescriptor) {
        Intrinsics.checkNotNullParameter(elementDescriptor, "elementDesc");
        super(elementDescriptor);
    }

    @Override // com.walletconnect.CollectionSerializer
    public final String getSerialName() {
        return "kotlin.collections.LinkedHashSet";
    }
}
