/*
 * Supplies a value of type T each time get is called.
 */
package com.walletconnect;

public interface ValueProvider3<T> {
    T get();
}
