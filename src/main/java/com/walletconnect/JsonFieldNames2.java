/*
 * Holds one prebuilt JsonReader.Options of five field names, in fixed order.
 */
package com.walletconnect;

public final class JsonFieldNames2 {
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
