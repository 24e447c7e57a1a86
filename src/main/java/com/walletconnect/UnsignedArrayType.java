/*
 * Lists Kotlin's four unsigned array classes. Each constant keeps only the short class name taken
 * from its ClassId.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public enum UnsignedArrayType {
    UBYTEARRAY(ClassId.fromString("kotlin/UByteArray")),
    USHORTARRAY(ClassId.fromString("kotlin/UShortArray")),
    UINTARRAY(ClassId.fromString("kotlin/UIntArray")),
    ULONGARRAY(ClassId.fromString("kotlin/ULongArray"));
    
    public final Name shortName;

    UnsignedArrayType(ClassId classId) {
        // For "kotlin/UByteArray" the short class name is "UByteArray", without the package.
        Name shortClassName = classId.getShortClassName();
        Intrinsics.checkNotNullExpressionValue(shortClassName, "classId.shortClassName");
        this.shortName = shortClassName;
    }
}
