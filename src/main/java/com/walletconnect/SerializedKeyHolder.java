/*
 * Interface with three getters: isEnabled, getBytes and getVariant.
 */
package com.walletconnect;

public interface SerializedKeyHolder {
    boolean isEnabled();

    com.google.crypto.tink.shaded.protobuf.y getBytes();

    int getVariant();
}
