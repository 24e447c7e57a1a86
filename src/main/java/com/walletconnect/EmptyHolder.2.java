package com.walletconnect;

/**
 * Has no members; its instances carry no state at all.
 */
public final class EmptyHolder {
}
