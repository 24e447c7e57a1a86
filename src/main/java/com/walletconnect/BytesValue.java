/*
 * Wraps a byte array as a value by handing it to the ValueBase constructor.
 */
package com.walletconnect;

public final class BytesValue extends ValueBase {
    public BytesValue(byte[] value) {
        super(value);
    }
}
