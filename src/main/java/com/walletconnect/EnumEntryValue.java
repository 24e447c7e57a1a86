/*
 * Constant value for one enum entry, identified by its class ID and entry name. getType looks the
 * class up in the given module and returns the result of descriptor.s() when the class is found
 * with the checked kind. Otherwise it builds an ERROR_ENUM_TYPE error type from the class ID and
 * entry name strings. toString joins classId.j() and the name with a dot.
 */
package com.walletconnect;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntryValue extends ConstantValue<Pair<? extends ClassId, ? extends Name>> {
    public final ClassId classId;
    public final Name entryName;

    public EnumEntryValue(ClassId classId, Name name) {
        // The pair of class ID and name is the value passed to the base class, and both parts are
        // also kept in fields.
        super(new Pair(classId, name));
        this.classId = classId;
        this.entryName = name;
    }

    @Override // com.walletconnect.ConstantValue
    public final AbstractType getType(ModuleDescriptor moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        ClassId classId = this.classId;
        ClassDescriptor descriptor = ModuleClassFinder.findClass(moduleDescriptor, classId);
        AnnotatedKotlinType annotatedKotlinType = null;
        if (descriptor != null) {
            // the found class is only used when it has the expected class kind
            if (!ClassIdMapper.hasKind(descriptor, 3)) {
                descriptor = null;
            }
            if (descriptor != null) {
                annotatedKotlinType = descriptor.s();
            }
        }
        // A missing class, a wrong kind or a null result from the descriptor all reach this
        // fallback.
        if (annotatedKotlinType == null) {
            ErrorTypeKind kind = ErrorTypeKind.ERROR_ENUM_TYPE;
            String[] args = new String[2];
            String classIdString = classId.toString();
            Intrinsics.checkNotNullExpressionValue(classIdString, "enumClassId.toString()");
            args[0] = classIdString;
            String entryNameString = this.entryName.e;
            Intrinsics.checkNotNullExpressionValue(entryNameString, "enumEntryName.toString()");
            args[1] = entryNameString;
            annotatedKotlinType = ErrorTypes.createErrorType(kind, args);
        }
        return annotatedKotlinType;
    }

    @Override // com.walletconnect.ConstantValue
    public final String toString() {
        ClassId classId = this.classId;
        Name name = this.entryName;
        return classId.j() + "." + name;
    }
}
