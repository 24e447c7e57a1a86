/*
 * Holds an unsigned long constant in a signed Long. getType looks up the ULong class in the module
 * and returns its default type, or a NOT_FOUND_UNSIGNED_TYPE error type when the class is not
 * found. toString prints the signed value, so 2^64 − 1 is stored as −1 and prints as -1.toULong().
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ULongValue extends ConstantValue<Long> {
    public ULongValue(long number) {
        super(Long.valueOf(number));
    }

    @Override
    public final AbstractType getType(ModuleDescriptor moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        ClassDescriptor classDescriptor = ModuleClassFinder.findClass(moduleDescriptor, BuiltinNames.FqNames.ULONG);
        AnnotatedKotlinType defaultType = classDescriptor != null ? classDescriptor.getDefaultType() : null;
        if (defaultType != null) {
            return defaultType;
        }
        return ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong");
    }

    @Override
    public final String toString() {
        return ((Number) value).longValue() + ".toULong()";
    }
}
