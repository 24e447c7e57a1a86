/*
 * Holds a name, passed to NamedPayload with false, and the byte array that ArrayUtils.cloneBytes
 * returns for the given bytes.
 */
package com.walletconnect;

public final class ByteArrayPayload extends NamedPayload {
    public final byte[] payload;

    public ByteArrayPayload(String str, byte[] bArr) {
        super(str, false);
        this.payload = ArrayUtils.cloneBytes(bArr);
    }
}
