/*
 * Presents a code length, an error correction capability and a generator matrix (startIndex,
 * endIndex and config of the held params, as toString labels them) as a java.security public key
 * named McEliece. Equality and hashing use those three values, and getEncoded wraps them with an
 * algorithm identifier in a SubjectPublicKeyInfo structure.
 */
package com.walletconnect;

import java.io.IOException;
import java.security.PublicKey;

public final class McEliecePublicKey implements PublicKey {
    public final RangeConfig params;

    public McEliecePublicKey(RangeConfig digestConfig) {
        this.params = digestConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof McEliecePublicKey)) {
            return false;
        }
        McEliecePublicKey digestPublicKey = (McEliecePublicKey) obj;
        // The two ints are compared directly and the matrix through its equals; an object of any
        // other class is never equal.
        return this.params.startIndex == digestPublicKey.params.startIndex && this.params.endIndex == digestPublicKey.params.endIndex && this.params.config.equals(digestPublicKey.params.config);
    }

    @Override
    public final String getAlgorithm() {
        return "McEliece";
    }

    @Override
    public final byte[] getEncoded() {
        McElieceKeyStructure syndromeDecodingPublicKey = new McElieceKeyStructure(this.params.startIndex, this.params.endIndex, this.params.config);
        AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(OidRegistry.policyOid);
        try {
            return new SubjectPublicKeyInfo(algorithmIdentifier, syndromeDecodingPublicKey).getEncoded();
        } catch (IOException e) {
            // An encoding failure gives null rather than an exception, so callers must handle a
            // null result.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        // Example: startIndex 3 and endIndex 2 give (2*37+3)*37 = 2849 added to the matrix hash;
        // the same three values as in equals are used, so equal keys hash alike.
        return this.params.config.hashCode() + ((this.params.endIndex * 37) + this.params.startIndex) * 37;
    }

    @Override
    public final String toString() {
        return Strings.appendString(StringUtils.appendInt(Strings.appendString(StringUtils.appendInt(new StringBuilder("McEliecePublicKey:\n length of the code         : "), this.params.startIndex, "\n"), " error correction capability: "), this.params.endIndex, "\n"), " generator matrix           : ").append(this.params.config).toString();
    }
}
