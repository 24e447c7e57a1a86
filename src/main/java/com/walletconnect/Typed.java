/*
 * Extends Type2 with a single getType method that returns a ValueType.
 */
package com.walletconnect;

public interface Typed extends Type2 {
    ValueType getType();
}
