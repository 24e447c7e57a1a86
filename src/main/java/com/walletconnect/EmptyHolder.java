/*
 * Final class with no fields or methods; it holds no state.
 */
package com.walletconnect;

public final class EmptyHolder {
}
