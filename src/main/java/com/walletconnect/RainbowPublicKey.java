/*
 * A java.security.PublicKey for algorithm "Rainbow" in format "X.509". It holds a layer count, two
 * short matrices and a short vector. getEncoded places them in an EncodedKeyPair2, pairs that with
 * an AlgorithmIdentifier built from OidRegistry.baseOid and a null value, and encodes the
 * resulting PublicKeyInfo. equals and hashCode both cover all four fields.
 */
package com.walletconnect;

import java.security.PublicKey;

public final class RainbowPublicKey implements PublicKey {
    public final short[][] coefficientsA;
    public final short[][] coefficientsB;
    public final short[] constants;
    public final int layerCount;

    /**
     * Stores the arrays as given, so later changes to them by the caller change this key.
     */
    public RainbowPublicKey(int layerCount, short[][] coefficientsA, short[][] coefficientsB, short[] constants) {
        this.layerCount = layerCount;
        this.coefficientsA = coefficientsA;
        this.coefficientsB = coefficientsB;
        this.constants = constants;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && (obj instanceof RainbowPublicKey)) {
            RainbowPublicKey rainbowPublicKey = (RainbowPublicKey) obj;
            if (this.layerCount == rainbowPublicKey.layerCount && ErrorMapper.shortMatrixEquals(this.coefficientsA, rainbowPublicKey.coefficientsA)) {
                short[][] otherB = rainbowPublicKey.coefficientsB;
                // The other key's matrix B is compared through a row-by-row copy with null rows
                // kept null, and its constants through a clone; comparison is by content.
                short[][] copyB = new short[otherB.length][];
                for (int i = 0; i != otherB.length; i++) {
                    short[] row = otherB[i];
                    copyB[i] = row != null ? (short[]) row.clone() : null;
                }
                if (ErrorMapper.shortMatrixEquals(this.coefficientsB, copyB)) {
                    short[] otherConstants = rainbowPublicKey.constants;
                    return ErrorMapper.shortArrayEquals(this.constants, otherConstants != null ? (short[]) otherConstants.clone() : null);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public String getAlgorithm() {
        return "Rainbow";
    }

    @Override
    public byte[] getEncoded() {
        EncodedKeyPair2 encodedKeyPair2 = new EncodedKeyPair2(this.layerCount, this.coefficientsA, this.coefficientsB, this.constants);
        AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(OidRegistry.baseOid, NullValue.INSTANCE);
        try {
            return new PublicKeyInfo(algorithmIdentifier, encodedKeyPair2).encode();
        } catch (Exception ignored) {
            // Any failure while encoding makes getEncoded return null instead of throwing.
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public int hashCode() {
        // Folds the fields in with 37: ((layerCount·37 + hash of A)·37 + hash of B)·37 + hash of
        // constants; layerCount 2 starts the sum at 74.
        return ArrayUtils.hashShortArray(this.constants) + ((ArrayUtils.hashShortMatrix(this.coefficientsB) + ((ArrayUtils.hashShortMatrix(this.coefficientsA) + (this.layerCount * 37)) * 37)) * 37);
    }
}
