package com.walletconnect;

/**
 * Has no fields or methods, and instances carry no state.
 */
public final class ReservedHolder {
}
