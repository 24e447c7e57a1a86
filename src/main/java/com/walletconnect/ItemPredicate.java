/*
 * A single-method test on an item that returns true or false.
 */
package com.walletconnect;

public interface ItemPredicate<T> {
    boolean test(T item);
}
