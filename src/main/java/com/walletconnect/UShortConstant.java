/*
 * A constant holding a short that represents an unsigned value; its type is resolved by looking up
 * the UShort class in a module.
 */
package com.walletconnect;

public final class UShortConstant extends IntegerConstant<Short> {
    public UShortConstant(short value) {
        super(value);
    }

    @Override
    public final TypeModel getType(ModuleModel module) {
        ClassModel uShortClass = ModuleLookup.findClass(module, BuiltinNames.QualifiedNames.uShort);
        SimpleTypeModel type;
        if (uShortClass != null) {
            type = uShortClass.defaultType();
        } else {
            type = null;
        }
        // When the module lacks that class, an error type of kind NOT_FOUND_UNSIGNED_TYPE is
        // returned in place of null.
        return type == null ? ErrorTypes.create(ErrorKind.NOT_FOUND_UNSIGNED_TYPE, "UShort") : type;
    }

    @Override
    public final String toString() {
        // Prints the stored short through intValue, so a stored -1 prints as "-1.toUShort()".
        return ((Number) value).intValue() + ".toUShort()";
    }
}
