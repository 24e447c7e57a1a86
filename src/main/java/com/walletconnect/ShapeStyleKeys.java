/*
 * Holds two prebuilt JsonReader.Options: one with a single key and one with four style keys.
 */
package com.walletconnect;

public final class ShapeStyleKeys {
    public static final JsonReader.Options KEY_A = JsonReader.Options.of("a");
    public static final JsonReader.Options STYLE_KEYS = JsonReader.Options.of("fc", "sc", "sw", "t");
}
