/*
 * Copies the first 32 bytes of a key; a shorter array throws IndexOutOfBoundsException.
 */
package com.walletconnect;

public final class FixedLengthKey extends ECAlgorithms {
    public final byte[] keyBytes = new byte[32];

    public FixedLengthKey(byte[] key) {
        System.arraycopy(key, 0, this.keyBytes, 0, 32);
    }
}
