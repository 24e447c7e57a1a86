/*
 * Lists field kinds, each paired with its default value; ENUM and MESSAGE have no default and hold
 * null.
 */
package com.walletconnect;

import java.io.Serializable;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(0.0),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteSequence.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    private FieldType(Serializable obj) {
        this.defaultValue = obj;
    }
}
