/*
 * Request storage that holds an array of slot entries, which stays null until something assigns
 * it.
 */
package com.walletconnect;

public final class ArrayHolder implements RequestStorage {
    public RequestSlot.Entry[] entries = null;
}
