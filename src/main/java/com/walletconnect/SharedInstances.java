/*
 * Holds one DataHolder and one PendingHolder, created when the class loads and shared through
 * static fields.
 */
package com.walletconnect;

public final class SharedInstances {
    public static final DataHolder dataHolder = new DataHolder();
    public static final PendingHolder pendingHolder = new PendingHolder();
}
