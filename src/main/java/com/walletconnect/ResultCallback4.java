/*
 * A callback with one method that receives a result of type T.
 */
package com.walletconnect;

public interface ResultCallback4<T> {
    void onResult(T t);
}
