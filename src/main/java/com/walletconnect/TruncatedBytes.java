/*
 * Keeps its own copy of the first bytesCount bytes of the source array.
 */
package com.walletconnect;

public final class TruncatedBytes {

    public final byte[] bytes;

    public TruncatedBytes(byte[] arr, int bytesCount) {
        bytes = new byte[bytesCount];
        System.arraycopy(arr, 0, bytes, 0, bytesCount);
    }

}
