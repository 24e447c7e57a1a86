/*
 * Declares a single callback, onResult, that takes no arguments and returns nothing.
 */
package com.walletconnect;

public interface Callback {
    void onResult();
}
