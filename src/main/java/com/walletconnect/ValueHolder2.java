/*
 * Immutable holder for a single string value, which may be null.
 */
package com.walletconnect;

public final class ValueHolder2 {
    public final String value;

    public ValueHolder2(String $value) {
        value = $value;
    }
}
