/*
 * Single-method callback interface that accepts one value of type T.
 */
package com.walletconnect;

public interface ValueConsumer2<T> {
    void accept(T t);
}
