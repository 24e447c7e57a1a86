/*
 * Contract for a source of a protobuf keyset that can also report whether it is valid.
 */
package com.walletconnect;

public interface KeysetProvider {
    com.google.crypto.tink.shaded.protobuf.n getProtoKeyset();

    boolean isValid();
}
