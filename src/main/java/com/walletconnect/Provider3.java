/*
 * Generic supplier interface whose single get method returns a value of type T.
 */
package com.walletconnect;

public interface Provider3<T> {
    T get();
}
