/*
 * Bare RequestStorage holding mutable public state, starting as null, null and -1.
 */
package com.walletconnect;

public final class RequestBuffer implements RequestStorage {

    public RequestSlot current = null;
    public RequestSlot[] slots = null;
    public int index = -1;
}
