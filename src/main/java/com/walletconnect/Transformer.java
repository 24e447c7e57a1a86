/*
 * Generic single-method function interface that maps an input of type T to a result of type R.
 */
package com.walletconnect;

public interface Transformer<T, R> {
    R apply(T input);
}
