/*
 * Lists field kinds, each with a default value. STRING uses "" and BYTE_STRING uses
 * ByteString.EMPTY, while ENUM and MESSAGE carry null.
 */
package com.walletconnect;

import java.io.Serializable;

public enum ProtoFieldType {
    INT(0),
    LONG(0L),
    FLOAT(0.0f),
    DOUBLE(0.0d),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    ProtoFieldType(Serializable serializable) {
        this.defaultValue = serializable;
    }
}
