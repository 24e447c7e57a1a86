/*
 * Map descriptor with serial name kotlin.collections.HashMap. The key and value descriptors are
 * null-checked and then passed to MapLikeDescriptor.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class HashMapSerialDescriptor extends MapLikeDescriptor {
    public HashMapSerialDescriptor(ElementDescriptor elementDescriptor, ElementDescriptor elementDescriptor2) {
        Intrinsics.checkNotNullParameter(elementDescriptor, "keyDesc");
        Intrinsics.checkNotNullParameter(elementDescriptor2, "valueDesc");
        super("kotlin.collections.HashMap", elementDescriptor, elementDescriptor2);
    }
}
