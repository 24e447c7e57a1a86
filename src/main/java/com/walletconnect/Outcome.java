/*
 * Interface with two type parameters, T and E, and no methods.
 */
package com.walletconnect;

public interface Outcome<T, E> {
}
