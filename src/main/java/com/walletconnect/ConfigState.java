/*
 * Holds shared static state: a counter, an initialized flag and a lock.
 */
package com.walletconnect;

public final class ConfigState {
    public static int counter;
    public static boolean initialized;
    public static final Object LOCK = new Object();
}
