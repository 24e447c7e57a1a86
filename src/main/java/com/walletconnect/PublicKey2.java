/*
 * A key value object holding its hex text. Equality and hashing use only that string, and the byte
 * form is decoded from hex on every call rather than stored. toString and the static format
 * produce the same "PublicKey(keyAsHex=...)" text, with format taking a bare string.
 */
package com.walletconnect;

import com.walletconnect.foundation.common.model.Key;
import kotlin.jvm.internal.Intrinsics;

public final class PublicKey2 implements Key {
    public final String keyAsHex;

    public PublicKey2(String str) {
        this.keyAsHex = str;
    }

    public static String format(String str) {
        return MiscUtils.concatThree("PublicKey(keyAsHex=", str, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once; otherwise the result is true only for another
        // PublicKey2 with an equal hex string, and Intrinsics.areEqual accepts nulls on either
        // side.
        if (this != obj) {
            return (obj instanceof PublicKey2) && Intrinsics.areEqual(this.keyAsHex, ((PublicKey2) obj).keyAsHex);
        }
        return true;
    }

    @Override // com.walletconnect.foundation.common.model.Key
    public final byte[] getKeyAsBytes() {
        return CryptoHelpers.hexToBytes(getKeyAsHex());
    }

    @Override // com.walletconnect.foundation.common.model.Key
    public final String getKeyAsHex() {
        return this.keyAsHex;
    }

    @Override
    public final int hashCode() {
        // A null keyAsHex throws here.
        return this.keyAsHex.hashCode();
    }

    @Override
    public final String toString() {
        String str = this.keyAsHex;
        StringBuilder sb = new StringBuilder();
        sb.append("PublicKey(keyAsHex=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
