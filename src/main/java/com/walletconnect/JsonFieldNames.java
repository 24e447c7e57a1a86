/*
 * Holds one shared FieldNames set, built once from four short JSON keys.
 */
package com.walletconnect;

public final class JsonFieldNames {
    public static final JsonTokenReader.FieldNames NAMES = JsonTokenReader.FieldNames.of("nm", "ind", "ks", "hd");
}
