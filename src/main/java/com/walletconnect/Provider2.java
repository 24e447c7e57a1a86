/*
 * Generic supplier contract: get returns a value of type T.
 */
package com.walletconnect;

public interface Provider2<T> {
    T get();
}
