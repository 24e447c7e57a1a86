/*
 * Holds one shared NamedKey built from the string KotlinTypeRefiner.
 */
package com.walletconnect;

public final class TypeRefinerLoggerHolder {
    public static final NamedKey logger = new NamedKey("KotlinTypeRefiner");
}
