/*
 * Single-method interface for anything that yields an int value on demand.
 */
package com.walletconnect;

public interface IntValueProvider {

    int getValue();
}
