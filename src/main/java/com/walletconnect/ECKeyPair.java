/*
 * Value holder that pairs a private and a public key as BigIntegers, with value equality over both
 * keys and a readable string form.
 */
package com.walletconnect;

import java.math.BigInteger;
import kotlin.jvm.internal.Intrinsics;

public final class ECKeyPair {
    public final BigInteger privateKey;
    public final BigInteger publicKey;

    public ECKeyPair(BigInteger privateKey, BigInteger publicKey) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ECKeyPair)) {
            return false;
        }
        ECKeyPair otherPair = (ECKeyPair) other;
        BigInteger otherPrivateKey = otherPair.privateKey;
        // Intrinsics.areEqual is null-safe, so two pairs that have null keys in the same places
        // still compare equal.
        if (!Intrinsics.areEqual(this.privateKey, otherPrivateKey)) {
            return false;
        }
        BigInteger otherPublicKey = otherPair.publicKey;
        if (!Intrinsics.areEqual(this.publicKey, otherPublicKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int privateHash = this.privateKey.hashCode();
        int publicHash = this.publicKey.hashCode();
        // Standard 31-multiplier combination: a private hash of 2 and a public hash of 3 give 2 *
        // 31 + 3 = 65, and int overflow wraps silently.
        return (((privateHash) * (31)) + (publicHash));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ECKeyPair(privateKey=");
        // The private key is printed wrapped as PrivateKey(key=...), while the public key follows
        // as its bare decimal BigInteger text.
        sb.append(String.valueOf("PrivateKey(key=" + this.privateKey + ")"));
        sb.append(", publicKey=");
        BigInteger key = this.publicKey;
        Intrinsics.checkNotNullParameter(key, "arg0");
        String keyToString = key.toString();
        Intrinsics.checkNotNullExpressionValue(keyToString, "key.toString()");
        sb.append(keyToString);
        sb.append(")");
        return sb.toString();
    }
}
