/*
 * Callback that receives a single value of type T and returns nothing.
 */
package com.walletconnect;

public interface ValueConsumer<T> {
    void accept(T t);
}
