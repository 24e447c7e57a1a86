/*
 * Holds three JSON field names, which a reader matches by their index in this order.
 */
package com.walletconnect;

public final class FieldNameKeys {
    public static final JsonReader2.Options FIELD_NAMES = JsonReader2.Options.of("nm", "hd", "it");
}
