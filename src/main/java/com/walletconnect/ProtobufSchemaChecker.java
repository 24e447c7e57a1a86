/*
 * Holds a zero constant and, at class load, tries reflective creation of the full map field
 * schema, ignoring any exception, then builds a plain MapFieldSchema.
 */
package com.walletconnect;

public final class ProtobufSchemaChecker {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        try {
            MapFieldSchema mapFieldSchema = (MapFieldSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
        }
        new MapFieldSchema();
    }
}
