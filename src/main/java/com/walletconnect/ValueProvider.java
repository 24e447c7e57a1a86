/*
 * Generic interface whose one method returns a value of type T.
 */
package com.walletconnect;

public interface ValueProvider<T> {
    T get();
}
