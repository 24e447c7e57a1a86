/*
 * Supplies one untyped value on demand through getValue.
 */
package com.walletconnect;

public interface ValueProvider6 {
    Object getValue();
}
