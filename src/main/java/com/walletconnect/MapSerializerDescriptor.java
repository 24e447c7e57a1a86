package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class MapSerializerDescriptor extends MapDescriptorBase {
    public MapSerializerDescriptor(ElementDescriptor keyDesc, ElementDescriptor valueDesc) {
        // The serial name is always kotlin.collections.LinkedHashMap, whatever the key and value
        // descriptors.
        super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc);
        Intrinsics.checkNotNullParameter(keyDesc, "keyDesc");
        Intrinsics.checkNotNullParameter(valueDesc, "valueDesc");
    }
}
