/*
 * Holds one raw-typed HashSet that is created when the class loads and is shared by the whole
 * process.
 */
package com.walletconnect;

import java.util.HashSet;

public final class HashSetRegistry {
    public static final HashSet entries;

    static {entries = new HashSet();}
}
