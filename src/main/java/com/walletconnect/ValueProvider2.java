/*
 * Single-method interface whose provide call returns an Object value.
 */
package com.walletconnect;

public interface ValueProvider2 {
    Object provide();
}
