/*
 * Final ByteArrayHolder that passes its byte array straight to the superclass constructor.
 */
package com.walletconnect;

public final class BytesWrapper extends ByteArrayHolder {
    public BytesWrapper(byte[] bytes) {
        super(bytes);
    }
}
